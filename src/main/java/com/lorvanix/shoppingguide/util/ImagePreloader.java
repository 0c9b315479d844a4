package com.lorvanix.shoppingguide.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The float buttons of the lists: past the threshold they show how far the list is scrolled
 * against its total, the number while it scrolls and the to-top button while it rests; to-top
 * brings the list back to its start.
 */
public class ImagePreloader {

    /**
     * lastPosition is zero-based, so the shown count is lastPosition + 1. With threshold 10, the
     * float appears from the 11th item (position 10). A null floatLayout means the screen has no
     * float, and nothing happens.
     */
    public static void handleScrollPosition(int lastPosition, String total, int threshold,
            final RelativeLayout floatLayout, TextView currentText, TextView totalText,
            LinearLayout toTopLayout, final RecyclerView recyclerView) {
        if (floatLayout == null) {
            return;
        }
        if (lastPosition + 1 > threshold) {
            floatLayout.setVisibility(View.VISIBLE);
            currentText.setText(String.valueOf(lastPosition + 1));
            totalText.setText(total);
            // The click listener is set again on every scroll call. To-top hides the float at once
            // instead of waiting for the next scroll event.
            toTopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerView.scrollToPosition(0);
                    floatLayout.setVisibility(View.GONE);
                }
            });
        } else {
            floatLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Dragging and settling both show the number; only the idle state shows to-top.
     */
    public static void handleScrollState(int newState, LinearLayout numLayout, LinearLayout toTopLayout) {
        if (numLayout == null || toTopLayout == null) {
            return;
        }
        boolean resting = newState == RecyclerView.SCROLL_STATE_IDLE;
        numLayout.setVisibility(resting ? View.GONE : View.VISIBLE);
        toTopLayout.setVisibility(resting ? View.VISIBLE : View.GONE);
    }
}
