/*
 * Broadcast tab screen: inflates fragment_index_broadcast and binds ten views through the base
 * creation steps. initViews posts a task that sets the progress bar to 48 once the current
 * main-thread work is done. Its listener and lazy-load hooks are empty, and the bindings are
 * cleared when the view is destroyed.
 */
package com.lorvanix.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorvanix.shoppingguide.ui.widget.AvaterCircleImageView;

public class IndexBroadcastFragment extends BaseFragment {

    @Bind(R.id.setting_img_user_avater)
    AvaterCircleImageView settingImgUserAvater;
    @Bind(R.id.tv_item_ddq_origin_price)
    TextView tvItemDdqOriginPrice;
    @Bind(R.id.item_free_next_week_recycler_goods_vote_rank)
    TextView itemFreeNextWeekRecyclerGoodsVoteRank;
    @Bind(R.id.item_free_next_week_recycler_goods_name)
    TextView itemFreeNextWeekRecyclerGoodsName;
    @Bind(R.id.linear_free_next_week_to_taobao_detail)
    LinearLayout linearFreeNextWeekToTaobaoDetail;
    @Bind(R.id.item_free_next_week_recycler_goods_pic)
    ImageView itemFreeNextWeekRecyclerGoodsPic;
    @Bind(R.id.tv_bac)
    TextView tvBac;
    @Bind(R.id.image_bac)
    ImageView imageBac;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.bar_ProgressBar)
    ProgressBar barProgressBar;

    /**
     * Returns true for every key code except BACK; the event argument is ignored.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initViews() {

        // Created on the main thread during onCreateView, so posted tasks run on the main looper
        // after view creation returns.
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 48 is measured against the bar's maximum, which is 100 unless the layout sets
                // another.
                barProgressBar.setProgress(48);
            }
        });


    }

    @Override
    public void initListeners() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base has already bound rootView; this binds the same view again and reassigns the
        // same fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_broadcast, container, false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the base teardown finishes before the bound view fields are cleared.
        ButterKnife.unbind(this);
    }
}
