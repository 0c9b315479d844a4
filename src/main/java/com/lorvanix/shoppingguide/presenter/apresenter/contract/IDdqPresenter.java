package com.lorvanix.shoppingguide.presenter.apresenter.contract;

/**
 * What the ddq screen asks of its presenter once its pages are set up.
 */
public interface IDdqPresenter {
    /**
     * Selects the page for the slot the screen opened with.
     */
    void requestData();
}
