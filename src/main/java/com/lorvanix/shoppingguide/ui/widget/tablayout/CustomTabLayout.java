package com.lorvanix.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app4657.R;

import java.util.List;

/**
 * A scrolling strip of tabs for a ViewPager: a tap selects the page, the selected page's tab is
 * drawn in the theme colour, and each tab may show a tip under its title.
 */
public class CustomTabLayout extends HorizontalScrollView {
    private final LinearLayout container;
    private ViewPager viewPager;

    /**
     * With fillViewport and weight 1 on each tab, a few tabs stretch to share the full width; when
     * there are too many to fit, the strip scrolls instead.
     */
    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        container = new LinearLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    /**
     * Removing before adding keeps a single copy of the listener when the same pager is set again.
     * The pager is stored before setTabs runs because setTabs reads it.
     */
    public void setViewPager(ViewPager pager, List<TabItem> items) {
        viewPager = pager;
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        setTabs(items);
    }

    /**
     * Rebuilds every tab from items. A pager must already be set through setViewPager, since the
     * clicks and the first selection use it. Tab i selects page i, so items should follow the
     * adapter's pages in order.
     */
    public void setTabs(List<TabItem> items) {
        container.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            // 12dp on each side, e.g. 36px at density 3.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    getResources().getDisplayMetrics());
            tab.setPadding(padding, 0, padding, 0);
            tab.addView(label(items.get(i).getTitle(), 15));
            // A null tip adds no tip line; an empty tip still adds an empty one.
            if (items.get(i).getTip() != null) {
                tab.addView(label(items.get(i).getTip(), 11));
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            container.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // onPageSelected fires only on later changes, so the current page's tab is coloured here.
        select(viewPager.getCurrentItem());
    }

    private TextView label(String text, int sp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Every text of a tab, the title and any tip, takes the colour. A position outside the tabs
     * leaves all of them in text_main. This relies on each tab being a LinearLayout of TextViews,
     * as setTabs builds them.
     */
    private void select(int position) {
        for (int i = 0; i < container.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) container.getChildAt(i);
            int color = ContextCompat.getColor(getContext(), i == position ? R.color.theme_color : R.color.text_main);
            for (int j = 0; j < tab.getChildCount(); j++) {
                ((TextView) tab.getChildAt(j)).setTextColor(color);
            }
        }
    }
}
