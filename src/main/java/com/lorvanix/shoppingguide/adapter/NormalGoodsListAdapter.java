/*
 * Shows a list or grid of goods cells built by GoodsViewHolder, with a footer as the last row.
 * setData replaces the goods with a copy, addData appends to it, and setLoadState rebinds only the
 * footer to change its text. Taps on goods cells go to one listener with the adapter position,
 * which is also the goods index.
 */
package com.lorvanix.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.model.GoodsNormalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods cells followed by one footer row that tells the load state: 0 and 1 loading, 2 no more
 * goods, 3 more to load.
 */
public class NormalGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GOODS = 0, TYPE_FOOTER = 1;
    private List<GoodsNormalBean> goodsList;
    /**
     * Starts at 3, so the footer shows 上拉加载更多 until a load begins.
     */
    private int loadState = 3;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public NormalGoodsListAdapter(Activity activity, List<GoodsNormalBean> goodsList) {
        // The list is always an adapter-owned copy, so addData appends without touching any list a
        // caller passed in.
        this.goodsList = new ArrayList<>(goodsList);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public GoodsNormalBean getItem(int position) {
        return goodsList.get(position);
    }

    public void setData(List<GoodsNormalBean> goods) {
        goodsList = new ArrayList<>(goods);
        notifyDataSetChanged();
    }

    public void addData(List<GoodsNormalBean> goods) {
        // Appends after the existing goods; the footer moves to the new last index.
        goodsList.addAll(goods);
        notifyDataSetChanged();
    }

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // goodsList.size() is the footer's index, so only the footer rebinds.
        notifyItemChanged(goodsList.size());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only a grid needs a span lookup; with other layout managers each row is full width
        // already.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example with a span count of 2 and 5 goods: positions 0 to 4 take one column
                    // each, so goods fill two per row. The footer at 5 takes both columns and gets
                    // its own row.
                    return getItemViewType(position) == TYPE_FOOTER ? manager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == goodsList.size() ? TYPE_FOOTER : TYPE_GOODS;
    }

    @Override
    public int getItemCount() {
        // One more than the goods for the footer, so an empty list still shows the load state.
        return goodsList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_load_footer, parent, false)) {
            };
        }
        return new GoodsViewHolder(parent, new GoodsViewHolder.OnTap() {
            @Override
            public void onTap(View view, int position) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodsViewHolder) {
            ((GoodsViewHolder) holder).bind(goodsList.get(position));
        } else {
            TextView text = (TextView) holder.itemView.findViewById(R.id.tv_load_state);
            text.setText(loadState == 2 ? "没有更多了" : loadState == 3 ? "上拉加载更多" : "正在加载...");
        }
    }
}
