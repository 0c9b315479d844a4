/*
 * Opens the nine-nine tab of IndexActivity, finds its inner ViewPager of NineNineListFragments,
 * and waits for each page's NormalGoodsListAdapter. It checks that page 0 lists only prices under
 * 10 and that tapping a row opens goods detail. Scrolling to the end appends the second batch, and
 * page 1 lists prices from 10 to under 20. assertPrices relies on the adapter counting one row
 * beyond the goods.
 */
package com.lorvanix.shoppingguide.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.adapter.BaseFragmentAdapter;
import com.lorvanix.shoppingguide.adapter.NormalGoodsListAdapter;
import com.lorvanix.shoppingguide.ui.activity.GoodsDetailActivity;
import com.lorvanix.shoppingguide.ui.activity.IndexActivity;
import com.lorvanix.shoppingguide.ui.fragment.NineNineListFragment;
import com.lorvanix.shoppingguide.ui.widget.BetterRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NineNineTabTest extends StubTestBase {

    private static NormalGoodsListAdapter loaded(ViewPager pager, int page) throws Exception {
        final BetterRecyclerView list = ((NineNineListFragment)
                ((BaseFragmentAdapter) pager.getAdapter()).getItem(page)).getRecyclerView();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        return (NormalGoodsListAdapter) list.getAdapter();
    }

    /**
     * The item count must be the goods count plus one; for example, 20 goods give 21. Each of the
     * first count prices must lie in the half-open range from from up to to.
     */
    private static void assertPrices(NormalGoodsListAdapter adapter, int count, double from, double to) {
        assertEquals(count + 1, adapter.getItemCount());
        for (int i = 0; i < count; i++) {
            double price = Double.parseDouble(adapter.getItem(i).getPrice());
            assertTrue(price + " not in " + from + "-" + to, price >= from && price < to);
        }
    }

    @Test
    public void tabsListTheirPriceRangePageByPageAndTapOpensDetail() throws Exception {
        IndexActivity host = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) host.findViewById(R.id.linear_index_tabs)).getChildAt(1).performClick();
        ViewPager index = (ViewPager) host.findViewById(R.id.viewpager_index);
        // The tab's fragment holds its own inner pager with id viewpager, separate from the index
        // pager.
        ViewPager pager = (ViewPager) ((BaseFragmentAdapter) index.getAdapter()).getItem(index.getCurrentItem())
                .getView().findViewById(R.id.viewpager);
        // Layout creates the list's child views, which the row click below needs.
        layout(host.getWindow().getDecorView());

        final NormalGoodsListAdapter cheap = loaded(pager, 0);
        assertPrices(cheap, 20, 0, 10);
        BetterRecyclerView list = ((NineNineListFragment) ((BaseFragmentAdapter) pager.getAdapter())
                .getItem(0)).getRecyclerView();
        layout(list);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());

        // 20 of the 23 goods under 10 fill the first page; the second page appends the rest
        restAtEnd(list);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 24 is the 23 goods under 10 plus the one extra row.
                return cheap.getItemCount() == 24;
            }
        });
        assertPrices(cheap, 23, 0, 10);

        pager.setCurrentItem(1);
        // Page 1 covers 10 up to but not including 20, with 15 goods.
        assertPrices(loaded(pager, 1), 15, 10, 20);
    }
}
