/*
 * Inflates one goods grid cell, finds its views once, and fills them from a goods bean on each
 * bind. The owning adapter supplies an OnTap callback that receives each tap.
 */
package com.lorvanix.shoppingguide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.model.GoodsNormalBean;
import com.lorvanix.shoppingguide.util.PriceFormat;
import com.lorvanix.shoppingguide.util.picload.ImageUrlBuilder;

/**
 * One goods cell of the goods lists: picture, title, price, coupon and sold count; a tap is
 * reported with the cell's position.
 */
class GoodsViewHolder extends RecyclerView.ViewHolder {
    private final ImageView image;
    private final TextView title, price, coupon, sellNum;

    interface OnTap {
        void onTap(View view, int position);
    }

    GoodsViewHolder(ViewGroup parent, final OnTap onTap) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_grid, parent, false));
        image = (ImageView) itemView.findViewById(R.id.image_goods);
        title = (TextView) itemView.findViewById(R.id.tv_goods_title);
        price = (TextView) itemView.findViewById(R.id.tv_goods_price);
        coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
        sellNum = (TextView) itemView.findViewById(R.id.tv_goods_sell_num);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the tap happens, so it reflects the cell's place
                // after any later change to the list.
                onTap.onTap(v, getAdapterPosition());
            }
        });
    }

    /**
     * Sets every view on each call, since a reused cell still shows the last goods bound to it.
     */
    void bind(GoodsNormalBean goods) {
        title.setText(goods.getTitle());
        price.setText("¥" + goods.getPrice());
        coupon.setText("券" + PriceFormat.format(goods.getCoupon_value()) + "元");
        sellNum.setText("已售" + goods.getSell_num());
        // Glide ties the load to the ImageView, so starting a new one on a reused cell replaces
        // the request for the goods it showed before.
        Glide.with(itemView.getContext()).load(ImageUrlBuilder.build(goods.getImage(), 40003))
                .centerCrop().into(image);
    }
}
