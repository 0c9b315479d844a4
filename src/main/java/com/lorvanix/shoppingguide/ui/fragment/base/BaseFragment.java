/*
 * Base for the app's fragments: onCreateView runs inflateView, records the host activity, binds
 * annotated views to rootView, then calls initListeners and initViews and returns rootView.
 * setUserVisibleHint sends each hint change to onUserVisible, which runs lazyLoad, or to
 * onUserInvisible.
 */
package com.lorvanix.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {
    //当前Fragment的标记
    public final String tag = getClass().getName();
    //缓存Content View
    protected View rootView;
    /**
     * The host of this fragment, set when its view is created.
     */
    protected Activity activity;
    protected boolean loaded;
    //是否对用户可见
    protected boolean visible;

    protected abstract void lazyLoad();

    protected abstract void initViews();

    public abstract void initListeners();

    protected abstract void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflateView must assign rootView, because the bind call and the return value both use
        // it.
        inflateView(inflater, container, savedInstanceState);
        activity = getActivity();
        ButterKnife.bind(this, rootView);
        initListeners();
        // Runs last, so subclasses can use bound views, listeners and activity here.
        initViews();
        return rootView;
    }

    /**
     * 可见
     */
    protected void onUserVisible() {
        lazyLoad();
    }

    /**
     * 不可见
     */
    protected void onUserInvisible() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reads the hint back after super stores it and mirrors it in visible.
        if (getUserVisibleHint()) {
            visible = true;
            //如果fragment可见
            onUserVisible();
        } else {
            visible = false;
            //不可见
            onUserInvisible();
        }
    }


}
