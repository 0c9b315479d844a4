/*
 * Stand-in for the pull-to-refresh library's OnRefreshListener, which no registry here serves.
 * Written from its callers in this app.
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
