package com.lorvanix.shoppingguide.util;

import android.app.Activity;
import android.content.Intent;

import com.lorvanix.shoppingguide.model.GoodsNormalBean;
import com.lorvanix.shoppingguide.model.IntentGoodsDetailBean;
import com.lorvanix.shoppingguide.ui.activity.GoodsDetailActivity;

/**
 * Opens the goods detail screen with what the list already knows of the goods.
 */
public class GoodsDetailNavigator {

    /**
     * The bean travels as the extra "intentBean", which the detail screen has to read under that
     * same key.
     */
    public static void open(Activity activity, IntentGoodsDetailBean bean) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("intentBean", bean);
        activity.startActivity(intent);
    }

    /** Opens a goods of a plain goods list (fromType 20008). */
    public static void open(Activity activity, GoodsNormalBean goods) {
        // Only the fields a plain list holds are copied, and the list's title becomes goodsName.
        // fromType 20008 tells the detail screen where the goods came from.
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goods.getId());
        bean.setImage(goods.getImage());
        bean.setGoodsName(goods.getTitle());
        bean.setPrice(goods.getPrice());
        bean.setCoupon_value(goods.getCoupon_value());
        bean.setSell_num(goods.getSell_num());
        bean.setFromType(20008);
        open(activity, bean);
    }
}
