package com.lorvanix.shoppingguide.presenter.apresenter.contract;

/**
 * What the goods detail screen asks of its presenter.
 */
public interface IGoodsDetailPresenter {
    void loadGoodsDetail();

    void loadRecommend();

    void toggleDetail();

    void playVideo();

    void showMoreMenu();
}
