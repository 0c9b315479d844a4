/*
 * Connects IndexBroadcastFragment's annotated fields to the views of its inflated layout. bind
 * looks up ten ids in source, casts each view to its field's type and assigns it to the target.
 * unbind sets the same ten fields back to null, so the fragment stops holding views of a destroyed
 * layout. The quoted field names are passed to the finder, which uses them to describe a missing
 * view or a wrong type.
 */
package com.lorvanix.shoppingguide.ui.fragment.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.ui.widget.AvaterCircleImageView;

public class IndexBroadcastFragment$$ViewBinder<T extends IndexBroadcastFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // viewCutLine is declared as a plain View, so the found view is assigned without castView.
        view = finder.findRequiredView(source, R.id.view_cut_line, "field 'viewCutLine'");
        target.viewCutLine = view;
        view = finder.findRequiredView(source, R.id.image_bac, "field 'imageBac'");
        target.imageBac = finder.castView(view, R.id.image_bac, "field 'imageBac'");
        view = finder.findRequiredView(source, R.id.tv_bac, "field 'tvBac'");
        target.tvBac = finder.castView(view, R.id.tv_bac, "field 'tvBac'");
        view = finder.findRequiredView(source, R.id.item_free_next_week_recycler_goods_pic, "field 'itemFreeNextWeekRecyclerGoodsPic'");
        target.itemFreeNextWeekRecyclerGoodsPic = finder.castView(view, R.id.item_free_next_week_recycler_goods_pic, "field 'itemFreeNextWeekRecyclerGoodsPic'");
        view = finder.findRequiredView(source, R.id.linear_free_next_week_to_taobao_detail, "field 'linearFreeNextWeekToTaobaoDetail'");
        target.linearFreeNextWeekToTaobaoDetail = finder.castView(view, R.id.linear_free_next_week_to_taobao_detail, "field 'linearFreeNextWeekToTaobaoDetail'");
        view = finder.findRequiredView(source, R.id.item_free_next_week_recycler_goods_name, "field 'itemFreeNextWeekRecyclerGoodsName'");
        target.itemFreeNextWeekRecyclerGoodsName = finder.castView(view, R.id.item_free_next_week_recycler_goods_name, "field 'itemFreeNextWeekRecyclerGoodsName'");
        view = finder.findRequiredView(source, R.id.item_free_next_week_recycler_goods_vote_rank, "field 'itemFreeNextWeekRecyclerGoodsVoteRank'");
        target.itemFreeNextWeekRecyclerGoodsVoteRank = finder.castView(view, R.id.item_free_next_week_recycler_goods_vote_rank, "field 'itemFreeNextWeekRecyclerGoodsVoteRank'");
        view = finder.findRequiredView(source, R.id.tv_item_ddq_origin_price, "field 'tvItemDdqOriginPrice'");
        target.tvItemDdqOriginPrice = finder.castView(view, R.id.tv_item_ddq_origin_price, "field 'tvItemDdqOriginPrice'");
        // IndexBroadcastFragment.initViews later sets this bar's progress, so this lookup must
        // succeed before then.
        view = finder.findRequiredView(source, R.id.bar_ProgressBar, "field 'barProgressBar'");
        target.barProgressBar = finder.castView(view, R.id.bar_ProgressBar, "field 'barProgressBar'");
        // The view with this id must be an AvaterCircleImageView, or castView rejects it.
        view = finder.findRequiredView(source, R.id.setting_img_user_avater, "field 'settingImgUserAvater'");
        target.settingImgUserAvater = finder.castView(view, R.id.setting_img_user_avater, "field 'settingImgUserAvater'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field bind assigned; any view added to bind needs a matching line here.
        target.viewCutLine = null;
        target.imageBac = null;
        target.tvBac = null;
        target.itemFreeNextWeekRecyclerGoodsPic = null;
        target.linearFreeNextWeekToTaobaoDetail = null;
        target.itemFreeNextWeekRecyclerGoodsName = null;
        target.itemFreeNextWeekRecyclerGoodsVoteRank = null;
        target.tvItemDdqOriginPrice = null;
        target.barProgressBar = null;
        target.settingImgUserAvater = null;
    }
}
