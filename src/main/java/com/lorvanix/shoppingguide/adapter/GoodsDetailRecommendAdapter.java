/*
 * Shows a list of goods cells through the shared GoodsViewHolder and forwards cell taps to one
 * listener. refresh swaps in a copy of a new list and redraws every cell.
 */
package com.lorvanix.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorvanix.shoppingguide.model.GoodsNormalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended goods cells of the goods detail and of the empty browsed goods screen.
 */
public class GoodsDetailRecommendAdapter extends RecyclerView.Adapter<GoodsViewHolder> {
    private List<GoodsNormalBean> goodsList;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public GoodsDetailRecommendAdapter(Activity activity, List<GoodsNormalBean> goodsList) {
        // Kept as a private copy; changes to the caller's list show only through refresh.
        this.goodsList = new ArrayList<>(goodsList);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public GoodsNormalBean getItem(int position) {
        return goodsList.get(position);
    }

    public void refresh(List<GoodsNormalBean> goods) {
        goodsList = new ArrayList<>(goods);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(parent, new GoodsViewHolder.OnTap() {
            @Override
            public void onTap(View view, int position) {
                // The listener is looked up at tap time, so one set after the cells were created
                // still receives taps; with none set, taps are ignored.
                if (listener != null) {
                    // The position is the adapter position, which is the index in goodsList as
                    // there are no header rows, so getItem(position) returns the tapped goods.
                    listener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        holder.bind(goodsList.get(position));
    }
}
