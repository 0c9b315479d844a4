/*
 * Stand-in for the flow layout library's tag adapter, which no registry here serves: built on a
 * list, it makes the view of each item through getView(parent, position, item).
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Lacks the library's notifyDataChanged and item selection methods.
 */
public abstract class TagAdapter<T> {
    final List<T> items;

    public TagAdapter(List<T> items) {
        this.items = items;
    }

    public abstract View getView(FlowLayout parent, int position, T item);
}
