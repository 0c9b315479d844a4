package com.lorvanix.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space between list items: mode 10010 is a one-column list spaced below each item; the other
 * modes are grids whose single-span cells get half the space on every side.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mode;
    private final int dp;

    public SpaceItemDecoration(int mode, int dp) {
        this.mode = mode;
        this.dp = dp;
    }

    /**
     * dp is converted on every call. At density 2, dp 8 gives 16px: a list item gets 16px below
     * it, and a grid cell gets 8px on each side, so neighbours sit 16px apart and outer edges 8px.
     * Cells wider than one span, and items outside a grid, get no space.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = DensityUtil.dpToPx(parent.getContext(), dp);
        if (mode == 10010) {
            outRect.set(0, 0, 0, space);
        } else if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams
                && ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanSize() == 1) {
            outRect.set(space / 2, space / 2, space / 2, space / 2);
        }
    }
}
