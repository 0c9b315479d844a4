package com.lorvanix.shoppingguide.presenter.list.contract;

import com.lorvanix.shoppingguide.model.TodayNewBannerBean;

import java.util.List;

/**
 * What the 上新 page asks of its presenter: the stored lists first, then the banners (and after
 * them navigation, hot and recommended goods) from the API, and the float buttons for a position.
 */
public interface TodayNewsContract {
    /**
     * Returns the banners; the navigation, hot and recommended goods are loaded after them.
     */
    List<TodayNewBannerBean> loadBanners(int refreshType);

    void updateFloatButtons(int position);

    void loadLocalData();
}
