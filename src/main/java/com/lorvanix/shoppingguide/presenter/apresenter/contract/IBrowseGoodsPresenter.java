package com.lorvanix.shoppingguide.presenter.apresenter.contract;

/**
 * What the browsed goods screen asks of its presenter; fetchGoods takes 70001 for a refresh and
 * 70002 for the first load.
 */
public interface IBrowseGoodsPresenter {
    /**
     * 70002 shows the loading layer; 70001 refreshes without it.
     */
    void fetchGoods(int refreshModel);

    /**
     * Deletes all browsing history, then reloads the screen as a refresh.
     */
    void clearFootGoods();
}
