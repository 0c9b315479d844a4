/*
 * Fragment that inflates fragment_index_ddq_td with two title bars and a RecyclerView inside a
 * SwipeToLoadLayout. Creation follows the base order of inflate, bind, listeners and views, and
 * then this class binds the view again. initViews only builds a LinearLayoutManager from the host
 * activity and keeps it in a field. The lazy-load and listener hooks are empty.
 */
package com.lorvanix.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.ui.fragment.base.BaseFragment;

public class IndexDdqFragment extends BaseFragment {

    /**
     * Set in initViews; null before the view has been created.
     */
    private LinearLayoutManager layoutManager;
    @Bind(R.id.linear_title_ddq_to_ytd)
    LinearLayout linearTitleDdqToYtd;
    @Bind(R.id.linear_title_ddq_to_tmr)
    LinearLayout linearTitleDdqToTmr;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * True for any key code other than BACK; the event is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initViews() {
        // Uses the host activity, which the base assigns before initViews runs.
        layoutManager = new LinearLayoutManager(activity);

    }

    @Override
    public void initListeners() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the same view the base already bound, reassigning the four fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must set rootView, since the base binds it and returns it right after this call.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_td, container, false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super so the four bound fields are nulled once the view is destroyed.
        ButterKnife.unbind(this);
    }


}
