package com.lorvanix.shoppingguide.ui.widget.tablayout;

/**
 * One tab of a CustomTabLayout: its title and an optional tip shown under it.
 */
public class TabItem {
    /**
     * A null tip means the tab shows only its title.
     */
    private String title;
    private String tip;

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
