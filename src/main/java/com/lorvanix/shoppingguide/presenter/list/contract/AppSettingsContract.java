package com.lorvanix.shoppingguide.presenter.list.contract;

/**
 * What the personal tab asks of its presenter; menu codes are 2000x for the app's own pages and
 * 3000x for the shop's pages.
 */
public interface AppSettingsContract {
    void loadData();

    void onMenuClick(int menuId);

    /**
     * Takes the 3000x codes; the 2000x codes go to onMenuClick.
     */
    void onShopMenuClick(int menuId);

    void checkUpdate();

    void clearCache();

    void shareApp();
}
