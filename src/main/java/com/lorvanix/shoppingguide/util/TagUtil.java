package com.lorvanix.shoppingguide.util;

import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.model.GoodsTagNewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The new tags of a goods, parsed from its tag text (separated by , ， or 、).
 */
public class TagUtil {
    /**
     * raw must not be null. Empty pieces from doubled separators or blanks are dropped, so "a, ,b"
     * gives two tags, each with the same icon. goodsId is used only in the log line.
     */
    public static List<GoodsTagNewBean> parseNewTags(String raw, String goodsId) {
        List<GoodsTagNewBean> tags = new ArrayList<>();
        for (String text : raw.split("[,，、]")) {
            text = text.trim();
            if (text.length() > 0) {
                GoodsTagNewBean tag = new GoodsTagNewBean();
                tag.setGoodsTagNewTv(text);
                tag.setGoodsTagNewImageId(R.drawable.icon_tag_new);
                tags.add(tag);
            }
        }
        LogUtil.debug("goods " + goodsId + " new tags-->" + tags.size());
        return tags;
    }
}
