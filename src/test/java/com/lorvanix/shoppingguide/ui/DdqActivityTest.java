/*
 * Drives DdqActivity under Robolectric, reaching into its static view pager and tab layout.
 * Helpers fetch a page's RecyclerView, wait for its adapter, read tab tips and row state texts,
 * and turn an HH:MM:SS countdown into seconds. One test asks the API for the current slot itself
 * and checks the pager jumps there once and the tabs are labeled by whether their slot has begun.
 * The other test opens slot 4 through an intent extra, checks its countdown ticks, and checks that
 * slot 0 offers buying.
 */
package com.lorvanix.shoppingguide.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.adapter.BaseFragmentAdapter;
import com.lorvanix.shoppingguide.adapter.DdqGoodsListAdapter;
import com.lorvanix.shoppingguide.network.ApiClient;
import com.lorvanix.shoppingguide.network.ApiParams;
import com.lorvanix.shoppingguide.ui.activity.DdqActivity;
import com.lorvanix.shoppingguide.ui.fragment.DdqGoodsListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DdqActivityTest extends StubTestBase {

    private static RecyclerView list(int page) {
        return ((DdqGoodsListFragment) ((BaseFragmentAdapter) DdqActivity.getViewPager().getAdapter())
                .getItem(page)).getRecyclerView();
    }

    /**
     * Returns the page's adapter once one has been set, which marks the page's first load. The
     * cast fails if the list holds another adapter type.
     */
    private static DdqGoodsListAdapter loaded(int page) throws Exception {
        final RecyclerView list = list(page);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        return (DdqGoodsListAdapter) list.getAdapter();
    }

    private static String tip(int tab) {
        // The tab layout's first child holds one view per tab. A tab item with a second child
        // carries a tip text; otherwise the result is null, as asserted for tabs 0 and 4.
        ViewGroup item = (ViewGroup) ((ViewGroup) DdqActivity.tabLayout.getChildAt(0)).getChildAt(tab);
        return item.getChildCount() > 1 ? ((TextView) item.getChildAt(1)).getText().toString() : null;
    }

    private static String state(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_ddq_state)).getText().toString();
    }

    private static int seconds(String countdown) {
        // For example, "01:02:03" gives 1*3600 + 2*60 + 3 = 3723. An input without three
        // colon-separated numbers throws.
        String[] parts = countdown.split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    @Test
    public void firstEntryJumpsOnceToTheCurrentSlotAndMarksItsTabs() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("r", "ddq/list");
        // Asks for ddq/list with the app's own parameters and keeps current_type, so the expected
        // slot follows the server's answer rather than a fixed number.
        final int slot = ApiClient.create("http://unused.example/").getDdqGoods(ApiParams.build(params,
                RuntimeEnvironment.getApplication())).toBlocking().first().getData().getCurrent_type();
        Robolectric.buildActivity(DdqActivity.class).setup();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DdqActivity.getViewPager().getCurrentItem() == slot;
            }
        });
        loaded(slot);
        // the page that loaded first (yesterday's) reloads its own slot after the jump
        final DdqGoodsListAdapter yesterday = loaded(0);
        // Row 0 of page 0 holding id 1002 is the sign that page 0 now shows its own slot's goods.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return yesterday.getItem(0).getId().equals("1002");
            }
        });
        assertNull(tip(0));
        for (int tab = 1; tab <= 3; tab++) {
            // Tabs up to and including the current slot say the sale is on, and later tabs say it
            // starts soon. With slot 2, tabs 1 and 2 read 正在抢购 and tab 3 reads 即将开始.
            assertEquals(tab <= slot ? "正在抢购" : "即将开始", tip(tab));
        }
        assertNull(tip(4));

        // A manual switch to page 4 after the jump must hold once that page loads, so the one-time
        // jump must not fire again.
        DdqActivity.getViewPager().setCurrentItem(4);
        loaded(4);
        assertEquals(4, DdqActivity.getViewPager().getCurrentItem());
    }

    @Test
    public void slotExtraOpensItsPageWithCountdownsAndStartedSlotOffersBuying() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DdqActivity.class);
        intent.putExtra("currentType", 4);
        Robolectric.buildActivity(DdqActivity.class, intent).setup();
        // The position is checked both before and after the page loads, so a jump caused by the
        // load would be caught.
        assertEquals(4, DdqActivity.getViewPager().getCurrentItem());
        loaded(4);
        assertEquals(4, DdqActivity.getViewPager().getCurrentItem());
        layout(list(4));
        String before = state(list(4), 0);
        assertTrue(before.matches("\\d\\d:\\d\\d:\\d\\d"));
        // Advances looper time by 2.5 s for the countdown timer. A fall of 2 or 3 seconds is
        // accepted, depending on where the first tick lands; for example, 01:00:00 becoming
        // 00:59:57 is a fall of 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        int fall = seconds(before) - seconds(state(list(4), 0));
        assertTrue("the countdown fell by " + fall, fall == 2 || fall == 3);

        // yesterday's slot has started
        DdqActivity.getViewPager().setCurrentItem(0);
        loaded(0);
        layout(list(0));
        assertEquals("马上抢", state(list(0), 0));
    }
}
