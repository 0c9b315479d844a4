/*
 * Remembers where each touch started, and on later moves stops intercepting once the drag has
 * turned mostly sideways.
 */
package com.lorvanix.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A vertical list that leaves mostly sideways drags to its parent, so the pager around it can
 * still switch pages.
 */
public class BetterRecyclerView extends RecyclerView {
    /**
     * The platform's scaled touch slop for this context; smaller moves are not judged at all.
     */
    private final int touchSlop;
    private float downX, downY;

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(e.getX() - downX);
            float dy = Math.abs(e.getY() - downY);
            // With a slop of 16, a move of dx 30 and dy 10 returns false, so the list does not
            // take the gesture and a parent can. A move of dx 10 and dy 30 goes to the normal
            // handling.
            if (dx > touchSlop && dx > dy) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
