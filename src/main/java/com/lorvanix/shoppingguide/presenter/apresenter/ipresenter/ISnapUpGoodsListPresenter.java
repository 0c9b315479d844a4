package com.lorvanix.shoppingguide.presenter.apresenter.ipresenter;

/**
 * What the snap-up goods list screen asks of its presenter; loadData takes 70002 for the first
 * load and 70001 for a refresh.
 */
public interface ISnapUpGoodsListPresenter {
    /**
     * 70002 shows the loading layer; both restart from page 1.
     */
    void loadData(int refreshModel);
}
