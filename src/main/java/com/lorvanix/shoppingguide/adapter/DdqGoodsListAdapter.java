/*
 * Lists the goods of one slot in a RecyclerView whose last row is a load-state footer. setData
 * stores the server time together with the device's elapsed-realtime clock at that moment, and
 * each goods row derives the current server time from the two when it shows its state. A
 * main-thread Runnable re-shows the state of every visible goods row once a second. It is started
 * when the RecyclerView is attached to a window and stopped when the view leaves the window or the
 * adapter is taken off the RecyclerView.
 */
package com.lorvanix.shoppingguide.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.model.DdqGoodsBean;
import com.lorvanix.shoppingguide.util.PriceFormat;
import com.lorvanix.shoppingguide.util.TimeUtil;
import com.lorvanix.shoppingguide.util.picload.ImageUrlBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods rows of a ddq slot followed by one footer row that tells the load state (2 and 6 no more
 * goods, 3 more to load, others loading). A goods not started by the server time counts down to
 * its start, the server time running on from when the data arrived, ticking each second while
 * the list is on screen; a started one offers 马上抢.
 */
public class DdqGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GOODS = 0, TYPE_FOOTER = 1;
    /**
     * Main-looper handler, so the tick runs on the UI thread where views may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<DdqGoodsBean> goodsList;
    /**
     * Server time as received, in seconds as showState treats it. receivedAt is the
     * elapsedRealtime in milliseconds when it arrived, a clock that keeps running in deep sleep
     * and ignores wall-clock changes.
     */
    private long serverTime;
    private long receivedAt;
    /**
     * Starts at 3, so the footer offers to load more until told otherwise.
     */
    private int loadState = 3;
    private OnItemClickListener listener;
    private RecyclerView recyclerView;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Updates only the rows currently laid out, skipping the footer, then re-posts itself, so one
     * tick chain runs each second until removeCallbacks stops it.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                if (holder instanceof DdqViewHolder) {
                    ((DdqViewHolder) holder).showState();
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    public DdqGoodsListAdapter(Activity activity, List<DdqGoodsBean> goodsList, long serverTime) {
        setData(goodsList, serverTime);
    }

    public void setData(List<DdqGoodsBean> goods, long serverTime) {
        goodsList = new ArrayList<>(goods);
        this.serverTime = serverTime;
        // Taking the clock here ties serverTime to the moment the data arrived; a new setData
        // restarts the count from the new server time.
        receivedAt = SystemClock.elapsedRealtime();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public DdqGoodsBean getItem(int position) {
        return goodsList.get(position);
    }

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // The footer sits at index goodsList.size(), after every goods row, so only that row
        // rebinds.
        notifyItemChanged(goodsList.size());
    }

    private final View.OnAttachStateChangeListener windowListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // Removing first keeps a single pending tick even if attach is reported twice.
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, 1000);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            handler.removeCallbacks(tick);
        }
    };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnAttachStateChangeListener(windowListener);
        // A RecyclerView already in a window will not report an attach, so the tick is started by
        // hand here.
        if (recyclerView.getWindowToken() != null) {
            windowListener.onViewAttachedToWindow(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnAttachStateChangeListener(windowListener);
        // Stops ticking and drops the reference, as the tick reads recyclerView on each run.
        handler.removeCallbacks(tick);
        this.recyclerView = null;
    }

    @Override
    public int getItemViewType(int position) {
        return position == goodsList.size() ? TYPE_FOOTER : TYPE_GOODS;
    }

    @Override
    public int getItemCount() {
        // One more than the goods for the footer, so an empty list still shows it.
        return goodsList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_load_footer, parent, false)) {
            };
        }
        return new DdqViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DdqViewHolder) {
            ((DdqViewHolder) holder).bind(goodsList.get(position));
        } else {
            TextView text = (TextView) holder.itemView.findViewById(R.id.tv_load_state);
            text.setText(loadState == 2 || loadState == 6 ? "没有更多了" : loadState == 3 ? "上拉加载更多" : "正在加载...");
        }
    }

    private class DdqViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView title, price, coupon, sellNum, state;
        private DdqGoodsBean goods;

        DdqViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ddq_goods, parent, false));
            image = (ImageView) itemView.findViewById(R.id.image_goods);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            sellNum = (TextView) itemView.findViewById(R.id.tv_goods_sell_num);
            state = (TextView) itemView.findViewById(R.id.tv_ddq_state);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at tap time, so it follows later inserts or
                        // removals. It equals the goods index because goods rows start at 0.
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }

        void bind(DdqGoodsBean goods) {
            this.goods = goods;
            title.setText(goods.getTitle());
            price.setText("¥" + goods.getPrice());
            coupon.setText("券" + PriceFormat.format(goods.getCoupon_value()) + "元");
            sellNum.setText("已售" + goods.getSell_num());
            showState();
            Glide.with(itemView.getContext()).load(ImageUrlBuilder.build(goods.getImage(), 40003))
                    .centerCrop().into(image);
        }

        void showState() {
            // Example: serverTime 1000 and data received 5500 ms ago give 5500 / 1000 = 5 in
            // integer division, so now = 1005. A start_time of 1065 leaves 60 and a countdown is
            // shown, while a start_time of 1005 or less shows 马上抢.
            long now = serverTime + (SystemClock.elapsedRealtime() - receivedAt) / 1000;
            long left = goods.getStart_time() - now;
            state.setText(left > 0 ? TimeUtil.formatCountdown(left) : "马上抢");
        }
    }
}
