package com.lorvanix.shoppingguide.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.model.MorePopBean;
import com.lorvanix.shoppingguide.ui.activity.BrowseGoodsActivity;
import com.lorvanix.shoppingguide.ui.activity.GoodsSearchActivity;
import com.lorvanix.shoppingguide.ui.activity.IndexActivity;
import com.lorvanix.shoppingguide.util.Navigator;
import com.lorvanix.shoppingguide.util.ShareHelper;

import java.util.List;

/**
 * The more menu under an anchor: each visible item acts by its type (1 the start, 2 search,
 * 3 browsed goods, 4 the service page, 5 share).
 */
public class MorePopupWindow extends PopupWindow {
    private final Activity activity;
    private final View anchor;

    /**
     * The last constructor argument makes the popup focusable, so Back or a touch outside closes
     * it. A background is set because some platform versions close a PopupWindow on an outside
     * touch only when it has one.
     */
    public MorePopupWindow(Activity activity, View anchor, List<MorePopBean> items) {
        super(new LinearLayout(activity), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.anchor = anchor;
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.white)));
        LinearLayout list = (LinearLayout) getContentView();
        list.setOrientation(LinearLayout.VERTICAL);
        // Only items whose isVisible is exactly 1 get a row, in list order. Any other value, 0
        // included, leaves the item out.
        for (final MorePopBean item : items) {
            if (item.getIsVisible() != 1) {
                continue;
            }
            TextView text = new TextView(activity);
            text.setText(item.getItemName());
            text.setTextSize(15);
            text.setTextColor(ContextCompat.getColor(activity, R.color.text_main));
            text.setGravity(Gravity.CENTER_VERTICAL);
            // These paddings are raw pixels (left 40, top 24, right 60, bottom 24), not dp, so
            // rows come out smaller on denser screens.
            text.setPadding(40, 24, 60, 24);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first keeps the popup from staying over the screen the item
                    // opens.
                    dismiss();
                    open(item);
                }
            });
            list.addView(text);
        }
    }

    private void open(MorePopBean item) {
        // A type outside 1 to 5 does nothing beyond closing the popup.
        switch (item.getItemType()) {
            case 1:
                // CLEAR_TOP returns to an existing IndexActivity and closes the screens above it,
                // instead of stacking another one.
                activity.startActivity(new Intent(activity, IndexActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case 2:
                activity.startActivity(new Intent(activity, GoodsSearchActivity.class));
                break;
            case 3:
                activity.startActivity(new Intent(activity, BrowseGoodsActivity.class));
                break;
            case 4:
                // The item's click URL opens in the web screen with type 30000.
                Navigator.open(activity, item.getClickUrl(), 30000);
                break;
            case 5:
                // For type 5 the shared text is the item's click URL.
                ShareHelper.share(activity, item.getClickUrl());
                break;
        }
    }

    public void show() {
        showAsDropDown(anchor);
    }
}
