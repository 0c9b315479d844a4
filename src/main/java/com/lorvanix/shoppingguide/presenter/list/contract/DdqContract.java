package com.lorvanix.shoppingguide.presenter.list.contract;

/**
 * What a ddq slot page asks of its presenter: the slot tabs, a load (70004 on first entry, 70001
 * refresh, 70002 reload) and the float buttons for the last visible position.
 */
public interface DdqContract {
    void initTabs();

    void loadData(int refreshModel);

    /**
     * lastPosition is the last visible item, not the first.
     */
    void updateFloatButtons(int lastPosition);
}
