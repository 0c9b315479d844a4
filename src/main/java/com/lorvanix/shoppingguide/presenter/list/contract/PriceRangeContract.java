package com.lorvanix.shoppingguide.presenter.list.contract;

/**
 * What a price-range goods list asks of its presenter: the first page (also on refresh and
 * retry) and the float buttons for the last visible position.
 */
public interface PriceRangeContract {
    /**
     * There is no page argument, so refresh and retry both start again from the first page.
     */
    void loadFirstPage();

    void updateFloatButtons(int lastPosition);
}
