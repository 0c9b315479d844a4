package com.lorvanix.shoppingguide.network;

import com.google.gson.JsonParseException;
import com.lorvanix.shoppingguide.model.GoodsDetailBean;
import com.lorvanix.shoppingguide.model.GoodsNormalBean;
import com.lorvanix.shoppingguide.model.response.ResponseDataDdq;
import com.lorvanix.shoppingguide.model.response.ResponseGoods;
import com.lorvanix.shoppingguide.model.response.ResponseGoodsDetail;
import com.lorvanix.shoppingguide.ui.StubTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class ApiClientTest extends StubTestBase {

    private static ApiClient.Api api() {
        return ApiClient.create("http://mapi.shopping-guide.example/");
    }

    private static Map<String, String> params(String route, String... pairs) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.wrap(route));
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], ApiParams.wrap(pairs[i + 1]));
        }
        return ApiParams.build(params, RuntimeEnvironment.getApplication());
    }

    private static List<String> ids(ResponseGoods response) {
        List<String> ids = new ArrayList<>();
        for (GoodsNormalBean goods : response.getData()) {
            assertTrue(Double.parseDouble(goods.getPrice()) < 10);
            ids.add(goods.getId());
        }
        return ids;
    }

    @Test
    public void priceRangePagesKeepTotal() {
        ResponseGoods first = api().getPriceRangeGoods(params("home/price-range", "range", "0-10", "page", "1", "size", "5")).toBlocking().single();
        ResponseGoods second = api().getPriceRangeGoods(params("home/price-range", "range", "0-10", "page", "2", "size", "5")).toBlocking().single();
        assertEquals(0, first.getStatus());
        assertEquals(5, first.getData().size());
        assertEquals(first.getTotal(), second.getTotal());
        assertTrue(first.getTotal() > 10);
        assertNotEquals(ids(first), ids(second));
        String pastEnd = String.valueOf(first.getTotal() / 5 + 1);
        assertTrue(api().getPriceRangeGoods(params("home/price-range", "range", "0-10", "page", pastEnd, "size", "5"))
                .toBlocking().single().getData().isEmpty());
    }

    @Test
    public void ddqWithoutTypeAnswersCurrentSlot() {
        ResponseDataDdq current = api().getDdqGoods(params("ddq/list", "page", "1", "size", "20", "type", "")).toBlocking().single().getData();
        assertEquals(current.getCurrent_type(), current.getType());
        assertFalse(current.getList().isEmpty());
        ResponseDataDdq typed = api().getDdqGoods(params("ddq/list", "page", "1", "size", "20", "type", "" + current.getCurrent_type()))
                .toBlocking().single().getData();
        assertEquals(typed.getList().size(), current.getList().size());
        for (int i = 0; i < typed.getList().size(); i++) {
            assertEquals(typed.getList().get(i).getId(), current.getList().get(i).getId());
        }
    }

    @Test
    public void goodsDetailByIdAndUnknownIdFailsToParse() {
        GoodsDetailBean detail = api().getGoodsDetail(params("details/details-goods", "id", "1015")).toBlocking().single().getData();
        assertEquals("1015", detail.getId());
        assertFalse(detail.getTitle().isEmpty());
        assertFalse(detail.getGoods_tag().isEmpty());
        assertTrue(detail.getStart_time() > detail.getServer_time());

        TestSubscriber<ResponseGoodsDetail> subscriber = new TestSubscriber<>();
        api().getGoodsDetail(params("details/details-goods", "id", "999999")).subscribe(subscriber);
        subscriber.awaitTerminalEvent(10, TimeUnit.SECONDS);
        assertEquals(1, subscriber.getOnErrorEvents().size());
        assertTrue(subscriber.getOnErrorEvents().get(0) instanceof JsonParseException);
    }
}
