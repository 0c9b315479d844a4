/*
 * Searches by keyword in GoodsSearchActivity, checks the results contain it, and checks that
 * tapping a row opens goods detail. It fills browsing history by opening details through
 * GoodsDetailActivityTest.open, then checks BrowseGoodsActivity's order and its clear button.
 * Clearing shows the empty state, and a recommendation list loads there.
 */
package com.lorvanix.shoppingguide.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.adapter.NormalGoodsListAdapter;
import com.lorvanix.shoppingguide.ui.activity.BrowseGoodsActivity;
import com.lorvanix.shoppingguide.ui.activity.GoodsDetailActivity;
import com.lorvanix.shoppingguide.ui.activity.GoodsSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchAndBrowseTest extends StubTestBase {

    @Test
    public void keywordGivesGoodsAndTapOpensDetail() throws Exception {
        GoodsSearchActivity activity = Robolectric.buildActivity(GoodsSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_search_keyword)).setText("男");
        activity.findViewById(R.id.tv_search).performClick();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_search_goods);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        NormalGoodsListAdapter adapter = (NormalGoodsListAdapter) list.getAdapter();
        // At least two rows must come back, and the first title must contain the keyword.
        assertTrue(adapter.getItemCount() > 1);
        assertTrue(adapter.getItem(0).getTitle().contains("男"));
        layout(list);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void historyListedNewestFirstThenClearedToRecommendations() throws Exception {
        // Three openings give two distinct goods, listed newest-opened first. The count of 3, and
        // later 1, matches this adapter's one extra row beyond the goods, as NineNineTabTest
        // asserts.
        for (String id : new String[]{"1001", "1002", "1001"}) {
            GoodsDetailActivityTest.open(id, null, 20008);
        }
        final BrowseGoodsActivity activity = Robolectric.buildActivity(BrowseGoodsActivity.class).setup().get();
        NormalGoodsListAdapter adapter = (NormalGoodsListAdapter) activity.getRecyclerFootGoods().getAdapter();
        assertEquals(3, adapter.getItemCount());
        assertEquals("1001", adapter.getItem(0).getId());
        assertEquals("1002", adapter.getItem(1).getId());
        assertEquals(View.GONE, activity.getRelativeEmptyBase().getVisibility());

        activity.findViewById(R.id.linear_foot_goods_clear).performClick();
        // After clearing, only the extra row is left and the empty layout is shown.
        assertEquals(1, activity.getRecyclerFootGoods().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.getRelativeEmptyBase().getVisibility());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getRecyclerEmptyRecommend().getAdapter() != null;
            }
        });
        assertTrue(activity.getRecyclerEmptyRecommend().getAdapter().getItemCount() > 0);
    }
}
