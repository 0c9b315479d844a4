/*
 * Lays out one RecyclerView grid from four sources. First come header rows for the banners,
 * navigation entries and hot goods, each present only when its list is non-empty and kept in that
 * order in headers. Then come one goods cell per recommended goods and finally the footer.
 * Positions before headers.size() are header rows, the last position is the footer, and the rest
 * are goods. update rebuilds the header list and replaces the goods with a copy, while appendData
 * adds goods only.
 */
package com.lorvanix.shoppingguide.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.model.GoodsNormalBean;
import com.lorvanix.shoppingguide.model.TodayNewBannerBean;
import com.lorvanix.shoppingguide.model.TodayNewNavigationBean;
import com.lorvanix.shoppingguide.ui.activity.DdqActivity;
import com.lorvanix.shoppingguide.ui.activity.SnapUpGoodsListActivity;
import com.lorvanix.shoppingguide.ui.activity.VideoViewActivity;
import com.lorvanix.shoppingguide.util.DensityUtil;
import com.lorvanix.shoppingguide.util.GoodsDetailNavigator;
import com.lorvanix.shoppingguide.util.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The 上新 page: rows of banners, navigation entries and hot goods above the recommended goods
 * grid, and a footer row with the load status (-1 loading, 2 no more, 4 failed, else more to
 * load). A banner or navigation entry opens its page by type: 1 a web address, 2 the ddq screen,
 * 3 the snap-up list of that title, 4 a video.
 */
public class TodayNewsArrivalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_BANNERS = 0, TYPE_NAVIGATION = 1, TYPE_HOT = 2, TYPE_GOODS = 3, TYPE_FOOTER = 4;
    private final Activity activity;
    private List<GoodsNormalBean> goodsList;
    private List<TodayNewBannerBean> banners;
    private List<TodayNewNavigationBean> navigations;
    private List<GoodsNormalBean> hotGoods;
    /**
     * View types of the header rows, in display order; its size is the offset from an adapter
     * position to a goods index.
     */
    private final List<Integer> headers = new ArrayList<>();
    /**
     * Starts at 0, which the footer shows as 上拉加载更多.
     */
    private int loadStatus;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public TodayNewsArrivalAdapter(Activity activity, List<GoodsNormalBean> goodsList, List<TodayNewBannerBean> banners,
            List<TodayNewNavigationBean> navigations, List<GoodsNormalBean> hotGoods, String totalCount) {
        this.activity = activity;
        update(goodsList, banners, navigations, hotGoods, totalCount);
    }

    public void update(List<GoodsNormalBean> goodsList, List<TodayNewBannerBean> banners,
            List<TodayNewNavigationBean> navigations, List<GoodsNormalBean> hotGoods, String totalCount) {
        // The goods are copied, so appendData can add to them without touching the caller's list.
        this.goodsList = new ArrayList<>(goodsList);
        this.banners = banners;
        this.navigations = navigations;
        this.hotGoods = hotGoods;
        // Rebuilt from scratch on each update, so a header row disappears once its list comes back
        // empty. Every list must be non-null, as isEmpty is called on each.
        headers.clear();
        if (!banners.isEmpty()) {
            headers.add(TYPE_BANNERS);
        }
        if (!navigations.isEmpty()) {
            headers.add(TYPE_NAVIGATION);
        }
        if (!hotGoods.isEmpty()) {
            headers.add(TYPE_HOT);
        }
        notifyDataSetChanged();
    }

    public void appendData(List<GoodsNormalBean> goods, String totalCount) {
        // Headers stay as they are; only goods are added.
        goodsList.addAll(goods);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public GoodsNormalBean getItem(int position) {
        // Example: with banners and hot goods present and navigation empty, headers is [0, 2], so
        // position 2 gives goodsList[0]. Positions before headers.size() are not goods, so only
        // goods positions may be passed.
        return goodsList.get(position - headers.size());
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
        // The footer is always the last position.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The layout manager must be a GridLayoutManager, as it is cast to one. Header rows and
        // the footer span the full width, and goods take one column each.
        final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItemViewType(position) == TYPE_GOODS ? 1 : manager.getSpanCount();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: 2 header rows and 10 goods give 13 items, with headers at 0 and 1, goods at 2
        // to 11 and the footer at 12. The footer is counted even with no goods.
        return headers.size() + goodsList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return headers.get(position);
        }
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GOODS) {
            // The listener gets the adapter position, which counts the header rows, so it must go
            // through getItem rather than index goodsList directly.
            return new GoodsViewHolder(parent, new GoodsViewHolder.OnTap() {
                @Override
                public void onTap(View view, int position) {
                    if (listener != null) {
                        listener.onItemClick(view, position);
                    }
                }
            });
        }
        // All three header types share item_today_row and differ only in the entries bound into
        // it.
        int layout = viewType == TYPE_FOOTER ? R.layout.item_load_footer : R.layout.item_today_row;
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_GOODS) {
            ((GoodsViewHolder) holder).bind(getItem(position));
        } else if (type == TYPE_FOOTER) {
            ((TextView) holder.itemView).setText(loadStatus == -1 ? "正在加载..."
                    : loadStatus == 2 ? "没有更多了" : loadStatus == 4 ? "加载失败，上拉重试" : "上拉加载更多");
        } else {
            LinearLayout entries = (LinearLayout) holder.itemView.findViewById(R.id.linear_row_entries);
            TextView title = (TextView) holder.itemView.findViewById(R.id.tv_row_title);
            // A recycled row may still hold entries from an earlier bind, possibly of another
            // header type, so they are cleared before new ones are added.
            entries.removeAllViews();
            title.setVisibility(type == TYPE_HOT ? View.VISIBLE : View.GONE);
            if (type == TYPE_BANNERS) {
                for (final TodayNewBannerBean banner : banners) {
                    // Sizes are in dp and converted in addEntry: banners 240×100, navigation 72×48
                    // and hot goods 96×96.
                    addEntry(entries, banner.getImage(), banner.getTitle(), 240, 100).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            open(banner.getType(), banner.getUrl());
                        }
                    });
                }
            } else if (type == TYPE_NAVIGATION) {
                for (final TodayNewNavigationBean navigation : navigations) {
                    addEntry(entries, navigation.getImage(), navigation.getName(), 72, 48).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            open(navigation.getType(), navigation.getUrl());
                        }
                    });
                }
            } else {
                for (final GoodsNormalBean goods : hotGoods) {
                    addEntry(entries, goods.getImage(), "¥" + goods.getPrice(), 96, 96).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hot goods open the goods detail directly instead of going through
                            // open.
                            GoodsDetailNavigator.open(activity, goods);
                        }
                    });
                }
            }
        }
    }

    private View addEntry(LinearLayout entries, String image, String text, int widthDp, int heightDp) {
        // Inflated against entries for its layout params but not attached, so addView below adds
        // it exactly once.
        View entry = LayoutInflater.from(activity).inflate(R.layout.item_today_entry, entries, false);
        ImageView imageView = (ImageView) entry.findViewById(R.id.image_entry);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(activity, widthDp),
                DensityUtil.dpToPx(activity, heightDp)));
        Glide.with(activity).load(image).centerCrop().into(imageView);
        ((TextView) entry.findViewById(R.id.tv_entry)).setText(text);
        entries.addView(entry);
        // Returned so the caller can attach the click action for this entry.
        return entry;
    }

    /**
     * A type outside 1 to 4 matches no case, and the tap does nothing.
     */
    private void open(int type, String url) {
        switch (type) {
            case 1:
                Navigator.open(activity, url, 30000);
                break;
            case 2:
                activity.startActivity(new Intent(activity, DdqActivity.class));
                break;
            case 3:
                // For type 3 the url field carries the list title.
                activity.startActivity(new Intent(activity, SnapUpGoodsListActivity.class).putExtra("title", url));
                break;
            case 4:
                activity.startActivity(new Intent(activity, VideoViewActivity.class).putExtra("video_url", url));
                break;
        }
    }
}
