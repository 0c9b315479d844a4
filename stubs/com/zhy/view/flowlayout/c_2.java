/*
 * Stand-in for the flow layout library's tag adapter, which no registry here serves: built on a
 * list, it makes the view of each item through a(layout, position, item).
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class c_2<T> {
    final List<T> items;

    public c_2(List<T> items) {
        this.items = items;
    }

    public abstract View a(a_2 layout, int position, T item);
}
