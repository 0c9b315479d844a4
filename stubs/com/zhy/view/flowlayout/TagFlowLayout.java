/*
 * Stand-in for the flow layout library's tag layout, which no registry here serves: a flow
 * layout that shows a view for each item of its adapter.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.items.size(); i++) {
            // Adds each view as given; the library wraps each in a checkable TagView so tags can
            // be selected.
            addView(adapter.getView(this, i, adapter.items.get(i)));
        }
    }
}
