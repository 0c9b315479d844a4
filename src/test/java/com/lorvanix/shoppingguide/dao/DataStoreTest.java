package com.lorvanix.shoppingguide.dao;

import android.content.Context;

import com.lorvanix.shoppingguide.dao.prefs.PrefsUtil;
import com.lorvanix.shoppingguide.dao.prefs.UpdateStatusStore;
import com.lorvanix.shoppingguide.dao.query.NewsGoodsQuery;
import com.lorvanix.shoppingguide.model.GoodsDetailBean;
import com.lorvanix.shoppingguide.model.db.Today_Goods_News;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataStoreTest {

    private static Today_Goods_News news(String gId, long startTime, int isVideo) {
        Today_Goods_News bean = new Today_Goods_News();
        bean.setG_id(gId);
        bean.setTitle("goods " + gId);
        bean.setStart_time(startTime);
        bean.setIs_video(isVideo);
        return bean;
    }

    private static GoodsDetailBean detail(String goodsId, String title) {
        GoodsDetailBean bean = new GoodsDetailBean();
        bean.setId("s" + goodsId);
        bean.setGoods_id(goodsId);
        bean.setTitle(title);
        bean.setServer_time(1700000000L);
        return bean;
    }

    @Test
    public void tableRowsAreWrittenReadBackReplacedAndCleared() {
        NewsGoodsQuery dao = new NewsGoodsDao();
        dao.insert(Arrays.asList(news("7", 1600000000L, 1), news("3", 1500000000L, 0)));
        List<Today_Goods_News> rows = dao.query("id=id", "id");
        assertEquals(2, rows.size());
        assertEquals("7", rows.get(0).getG_id());
        assertEquals("goods 7", rows.get(0).getTitle());
        assertEquals(1600000000L, rows.get(0).getStart_time());
        assertEquals(1, rows.get(0).getIs_video());
        assertEquals("3", rows.get(1).getG_id());
        assertNull(rows.get(1).getPrice());

        dao.clear();
        dao.insert(Arrays.asList(news("9", 1L, 0)));
        rows = dao.query("id=id", "id");
        assertEquals(1, rows.size());
        assertEquals("9", rows.get(0).getG_id());

        dao.clear();
        assertTrue(dao.query("id=id", "id").isEmpty());
    }

    @Test
    public void goodsHistoryKeepsOneRowPerGoodsNewestFirst() {
        GoodsHistoryDaoImpl dao = new GoodsHistoryDaoImpl();
        dao.insert(detail("100", "first"));
        dao.insert(detail("200", "second"));
        dao.insert(detail("100", "first again"));

        List<GoodsDetailBean> rows = dao.query("id=id", "id DESC");
        assertEquals(2, rows.size());
        assertEquals("100", rows.get(0).getGoods_id());
        assertEquals("s100", rows.get(0).getId());
        assertEquals("first again", rows.get(0).getTitle());
        assertEquals(1700000000L, rows.get(0).getServer_time());
        assertEquals("200", rows.get(1).getGoods_id());

        dao.deleteAll();
        assertTrue(dao.query("id=id", "id DESC").isEmpty());
    }

    @Test
    public void preferencesDefaultToZeroAndKeepSetValues() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0, PrefsUtil.getClassifyState(context));
        assertEquals(0, PrefsUtil.getFirstRunFlag(context));
        assertEquals(0, UpdateStatusStore.getStatus(context));

        PrefsUtil.setClassifyState(context, 1);
        PrefsUtil.setFirstRunFlag(context, 1);
        UpdateStatusStore.setStatus(context, 2);
        assertEquals(1, PrefsUtil.getClassifyState(context));
        assertEquals(1, PrefsUtil.getFirstRunFlag(context));
        assertEquals(2, UpdateStatusStore.getStatus(context));
    }
}
