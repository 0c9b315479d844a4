package com.lorvanix.shoppingguide.presenter.apresenter.ipresenter;

/**
 * What the web page screen asks of its presenter.
 */
public interface IWebViewPresenter {
    /**
     * Sets up the view's listeners; called before loadPage so progress reaches the screen.
     */
    void initWebView();

    void loadPage();

    void refreshPage();
}
