package com.lorvanix.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout from getLayoutId, and once the subclass's onCreate
 * has run, binds the views and calls initPresenter, initView and initData in that order;
 * loadData runs on every resume.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Holds the intent from creation; a later intent does not update it here.
     */
    protected Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        setContentView(getLayoutId());
    }

    /**
     * onPostCreate follows the subclass's onCreate and onStart, so binding and the init steps see
     * the layout already set. On first start, loadData in onResume runs after initData.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ButterKnife.bind(this);
        initPresenter();
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    protected abstract void loadData();
}
