/*
 * Opens GoodsDetailActivity with an IntentGoodsDetailBean carrying an id, a padded list title, a
 * type tag and a fromType. It waits until the buy button has text, which is taken as the end of
 * the detail load. The tests check that the loaded name replaces the list title, that the goods
 * land in browsing history, and the buy button's text and target for available, expired, sold-out,
 * not-started and missing goods. They also check the title indent when a type tag is shown.
 */
package com.lorvanix.shoppingguide.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.dao.GoodsHistoryDaoImpl;
import com.lorvanix.shoppingguide.model.IntentGoodsDetailBean;
import com.lorvanix.shoppingguide.ui.activity.GoodsDetailActivity;
import com.lorvanix.shoppingguide.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailActivityTest extends StubTestBase {

    /**
     * Static and package-visible so SearchAndBrowseTest can reuse it to fill the browsing history.
     */
    static GoodsDetailActivity open(String id, String typeTag, int fromType) throws Exception {
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(id);
        bean.setGoodsName(" 列表里的标题 ");
        bean.setTypeTag(typeTag);
        bean.setFromType(fromType);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra("intentBean", bean);
        final GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return buyText(activity).length() > 0;
            }
        });
        return activity;
    }

    private static String buyText(GoodsDetailActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_goods_buy)).getText().toString();
    }

    @Test
    public void detailLoadsIntoHistoryAndCouponOpensItsPage() throws Exception {
        final GoodsDetailActivity activity = open("1001", null, 20008);
        assertEquals("韩版宽松针织开衫", activity.getTitleText().getText().toString());
        assertEquals("韩版宽松针织开衫", activity.getGoodsNameText().getText().toString());
        assertEquals(View.GONE, activity.getTypeTagLayout().getVisibility());
        // Reads the first history row back through GoodsHistoryDaoImpl with the same query
        // arguments the other tests use.
        assertEquals("1001", new GoodsHistoryDaoImpl().query("id=id", "id").get(0).getId());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getRecommendRecyclerView().getAdapter() != null;
            }
        });
        assertEquals("领券购买", buyText(activity));
        activity.getBuyButton().performClick();
        // Robolectric records the started activity instead of launching it, and
        // getNextStartedActivity hands back that intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("WebViewaddress").endsWith("page/coupon.html?id=1001"));
    }

    @Test
    public void buyButtonTellsExpiredNotStartedAndMissingGoods() throws Exception {
        // Goods 1008 gives different texts by fromType: 20008 shows it as expired, and 20011 shows
        // it as sold out.
        assertEquals("商品已失效", buyText(open("1008", null, 20008)));
        assertEquals("已抢完", buyText(open("1008", null, 20011)));
        GoodsDetailActivity notStarted = open("1015", null, 20008);
        // The pattern accepts a start 01 or 02 hours away, and the button must be disabled until
        // then.
        assertTrue(buyText(notStarted).matches("0[12]:\\d\\d:\\d\\d 后开始"));
        assertFalse(notStarted.getBuyButton().isEnabled());
        assertEquals("数据不存在", buyText(open("999999", null, 20008)));
    }

    @Test
    public void typeTagLeavesRoomInTheTitle() throws Exception {
        GoodsDetailActivity activity = open("1003", "咚咚抢", 20011);
        assertEquals(View.VISIBLE, activity.getTypeTagLayout().getVisibility());
        assertEquals("咚咚抢", activity.getTypeTagText().getText().toString());
        // Three ideographic spaces and a tab before the name leave room for the tag shown at the
        // title's start.
        assertEquals("\u3000\u3000\u3000\t碎花雪纺连衣裙", activity.getGoodsNameText().getText().toString());
    }
}
