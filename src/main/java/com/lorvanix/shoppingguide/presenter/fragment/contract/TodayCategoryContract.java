package com.lorvanix.shoppingguide.presenter.fragment.contract;

/**
 * What a category page asks of its presenter: loadLocalData sets up the empty list,
 * loadNavigation the order buttons, loadBanners(70002 first load, 70001 refresh) the first page
 * of goods, updateFloatButtons the float buttons for a position.
 */
public interface TodayCategoryContract {
    void updateFloatButtons(int position);

    /**
     * Sets up the empty list that the first page from loadBanners then fills.
     */
    void loadLocalData();

    void loadNavigation();

    /**
     * Takes the codes named above: 70002 for the first load, 70001 for a refresh.
     */
    void loadBanners(int refreshModel);
}
