/*
 * Fills a grid or list with one plain centred TextView per title, colouring the entry whose index
 * equals the current index given at construction.
 */
package com.lorvanix.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app4657.R;

import java.util.List;

/**
 * The category names of the today drawer's grid, the current page's name in the theme colour.
 */
public class ClassifyPagerAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> titles;
    private final int current;

    public ClassifyPagerAdapter(Context context, List<String> titles, int current) {
        this.context = context;
        this.titles = titles;
        this.current = current;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused as they are, so every property below is set on each call. The
        // colour in particular must be reset, or a reused view would keep the highlight of the
        // entry it showed before.
        TextView text = convertView == null ? new TextView(context) : (TextView) convertView;
        // The height is 96 pixels, as AbsListView.LayoutParams takes raw pixel sizes.
        text.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 96));
        text.setGravity(Gravity.CENTER);
        text.setText(titles.get(position));
        text.setTextColor(ContextCompat.getColor(context, position == current ? R.color.theme_color : R.color.text_main));
        return text;
    }
}
