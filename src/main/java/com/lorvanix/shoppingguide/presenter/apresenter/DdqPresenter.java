package com.lorvanix.shoppingguide.presenter.apresenter;

import com.lorvanix.shoppingguide.presenter.apresenter.contract.IDdqPresenter;
import com.lorvanix.shoppingguide.ui.activity.DdqActivity;
import com.lorvanix.shoppingguide.ui.activity.view.DdqView;

/**
 * The ddq screen: when it was opened for a slot (the currentType extra), its page is selected;
 * otherwise the first slot page that loads jumps to the server's current slot.
 */
public class DdqPresenter implements IDdqPresenter {
    /** The slot of each page, in the screen's page order. */
    private static final int[] PAGE_SLOTS = {5, 1, 2, 3, 4};
    private final DdqView view;

    public DdqPresenter(DdqView view) {
        this.view = view;
    }

    @Override
    public void requestData() {
        // Selects the page whose slot equals currentType, without animation. For example,
        // currentType 1 selects page 1 and 5 selects page 0. If no slot matches, the page is left
        // as it is.
        for (int page = 0; page < PAGE_SLOTS.length; page++) {
            if (PAGE_SLOTS[page] == DdqActivity.currentType) {
                DdqActivity.getViewPager().setCurrentItem(page, false);
            }
        }
    }
}
