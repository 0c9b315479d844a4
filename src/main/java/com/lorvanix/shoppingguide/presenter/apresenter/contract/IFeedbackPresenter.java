package com.lorvanix.shoppingguide.presenter.apresenter.contract;

/**
 * What the feedback screen asks of its presenter.
 */
public interface IFeedbackPresenter {
    /**
     * Called on each change of the detail text to update its counter.
     */
    void onDetailTextChanged();

    void commitFeedback();
}
