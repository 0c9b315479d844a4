/*
 * These tests launch IndexActivity under Robolectric and drive its today tab against the local API
 * server that StubTestBase starts. start() builds a fresh activity and looks up its today
 * fragment. Each test then waits, where needed, for the category tabs and pages to fill from
 * server answers. The tests cover storing categories and news goods and reading them back, the
 * category drawer and the back key, pages whose views the pager dropped, and the sort order
 * reaching the category request. Calling start() again replaces the activity and today fields, so
 * later lines act on the newest activity.
 */
package com.lorvanix.shoppingguide.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;

import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.adapter.NormalGoodsListAdapter;
import com.lorvanix.shoppingguide.dao.ClassifyDao;
import com.lorvanix.shoppingguide.dao.NewsGoodsDao;
import com.lorvanix.shoppingguide.dao.prefs.PrefsUtil;
import com.lorvanix.shoppingguide.network.ApiClient;
import com.lorvanix.shoppingguide.ui.activity.DdqActivity;
import com.lorvanix.shoppingguide.ui.activity.IndexActivity;
import com.lorvanix.shoppingguide.ui.activity.SnapUpGoodsListActivity;
import com.lorvanix.shoppingguide.ui.fragment.TodayCategoryFragment;
import com.lorvanix.shoppingguide.ui.fragment.TodayNewsArrivalFragment;
import com.lorvanix.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TodayTabTest extends StubTestBase {
    private IndexActivity activity;
    private IndexTodayNewsFragment today;

    /**
     * Each call builds and fully sets up a new IndexActivity. If none of its fragments is an
     * IndexTodayNewsFragment, today keeps its earlier value, which is null on the first call.
     */
    private void start() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexTodayNewsFragment) {
                today = (IndexTodayNewsFragment) fragment;
            }
        }
    }

    /**
     * Counts the children of the tab layout's first child, one view per tab. Six means the news
     * page at index 0 plus the five stored categories.
     */
    private int tabCount() {
        return ((ViewGroup) ((ViewGroup) today.getTabLayout()).getChildAt(0)).getChildCount();
    }

    /**
     * The page is switched without animation, and the looper is idled so the pager can attach the
     * fragment. The visible hint picks the current page among the live instances of the same
     * class, since neighbouring category pages can be alive at the same time. The method throws if
     * no visible page of that type is found.
     */
    private <T extends Fragment> T page(Class<T> type, int index) {
        today.getViewPager().setCurrentItem(index, false);
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : today.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getUserVisibleHint()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no visible " + type.getSimpleName());
    }

    @Test
    public void categoriesComeFromApiThenFromDatabase() throws Exception {
        start();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tabCount() == 6;
            }
        });
        // The prefs flag and the five ClassifyDao rows show that the API answer was stored, not
        // just displayed.
        assertEquals(1, PrefsUtil.getClassifyState(activity));
        assertEquals(5, new ClassifyDao().query("id=id", "id").size());

        // a second start reads them from the database: the API is closed to it
        String api = System.getProperty(ApiClient.API_PROPERTY);
        // Binding port 0 and closing the socket leaves a port that was free and now has no
        // listener. Requests sent there are refused, so any tabs that appear must come from the
        // database.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty(ApiClient.API_PROPERTY, "http://localhost:" + closed.getLocalPort() + "/");
        try {
            start();
            // This is checked right after setup, without waitUntil, so the tabs must already be
            // there with no network answer.
            assertEquals(6, tabCount());
            // A reload that cannot reach the API must still leave all six tabs and all six pager
            // pages in place.
            IndexTodayNewsFragment.reloadData();
            ShadowLooper.idleMainLooper();
            assertEquals(6, tabCount());
            assertEquals(6, today.getViewPager().getAdapter().getCount());
        } finally {
            // The finally block restores the server address even if an assertion fails, so later
            // tests in the class reach the server again.
            System.setProperty(ApiClient.API_PROPERTY, api);
        }
    }

    @Test
    public void drawerJumpsToAPageAndBackClosesIt() throws Exception {
        start();
        View drawer = activity.findViewById(R.id.layout_today_pop);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // True means the key was used to close the open drawer. The second call, after the drawer
        // is gone, must return false so that back goes on to the activity.
        assertTrue(IndexTodayNewsFragment.handleBackKey(KeyEvent.KEYCODE_BACK, back));
        // Runs the looper's posted and delayed work one second ahead of the clock, so the closing
        // finishes before the visibility is checked.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, drawer.getVisibility());
        assertFalse(IndexTodayNewsFragment.handleBackKey(KeyEvent.KEYCODE_BACK, back));

        // The drawer grid is only checked once the tabs have loaded, so that it holds one entry
        // per tab.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tabCount() == 6;
            }
        });
        activity.findViewById(R.id.linear_today_deploy).performClick();
        GridView grid = (GridView) activity.findViewById(R.id.grid_today_deploy_pop);
        assertEquals(6, grid.getAdapter().getCount());
        // Clicking grid position 3 must select pager item 3, so grid positions map one-to-one to
        // pages.
        grid.performItemClick(null, 3, 3);
        assertEquals(3, today.getViewPager().getCurrentItem());
    }

    @Test
    public void newsPageFromStandInIsStoredAndItsEntriesOpenPages() throws Exception {
        start();
        final RecyclerView list = page(TodayNewsArrivalFragment.class, 0).getRecyclerView();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A non-empty NewsGoodsDao table is the sign that the news answer was received and
                // stored.
                return !new NewsGoodsDao().query("id=id", "id").isEmpty();
            }
        });
        int stored = new NewsGoodsDao().query("id=id", "id").size();
        // The adapter holds one row per stored goods plus four more. Row 1 is the navigation row
        // used below.
        assertEquals(3 + stored + 1, list.getAdapter().getItemCount());

        // Without a measure and layout pass the RecyclerView creates no child views, and
        // getChildAt(1) would be null.
        layout(list);
        ViewGroup navigation = (ViewGroup) list.getChildAt(1).findViewById(R.id.linear_row_entries);
        navigation.getChildAt(2).performClick();
        // getNextStartedActivity returns each started intent once, so each click is checked
        // against its own intent.
        Intent snapUp = shadowOf(activity).getNextStartedActivity();
        assertEquals(SnapUpGoodsListActivity.class.getName(), snapUp.getComponent().getClassName());
        assertEquals("9块9疯抢", snapUp.getStringExtra("title"));
        navigation.getChildAt(1).performClick();
        assertEquals(DdqActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        start();
        RecyclerView again = page(TodayNewsArrivalFragment.class, 0).getRecyclerView();
        // This is checked right after the page is shown, with no waiting. At least the earlier row
        // count must be there.
        assertTrue(again.getAdapter().getItemCount() >= 3 + stored + 1);
    }

    @Test
    public void pagesWhoseViewsThePagerDroppedLoadAgainWhenShown() throws Exception {
        start();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tabCount() == 6;
            }
        });
        // the pager keeps one page on each side alive, as it does with more categories than its limit;
        // a jump drops pages whose answers are still on their way, and they land while the views are gone
        ViewPager pager = today.getViewPager();
        // With a limit of 1, each jump below removes the views of pages more than one away while
        // their requests may still be in flight.
        pager.setOffscreenPageLimit(1);
        // an answer that fails on the main looper is handed to the thread's handler, which on a device ends the app
        final List<Throwable> crashes = new ArrayList<>();
        // The current handler is saved and later restored in finally. The replacement collects
        // failures instead of passing them on, so they can be asserted.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                crashes.add(e);
            }
        });
        try {
            // These jumps run without animation. settle() lets the answers that are in flight land
            // while the target views are gone, and any failure is recorded in crashes.
            pager.setCurrentItem(3, false);
            pager.setCurrentItem(1, false);
            pager.setCurrentItem(5, false);
            settle();
            pager.setCurrentItem(0, false);
            pager.setCurrentItem(3, false);
            settle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // The message lists the collected throwables if any were caught.
        assertTrue(String.valueOf(crashes), crashes.isEmpty());
        final RecyclerView news = page(TodayNewsArrivalFragment.class, 0).getRecyclerView();
        final RecyclerView category = page(TodayCategoryFragment.class, 1).getRecyclerView();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than 4 rows means the news page has at least one goods row besides its four
                // fixed rows. More than 1 row means the category page shows goods again.
                return news.getAdapter().getItemCount() > 4 && category.getAdapter().getItemCount() > 1;
            }
        });
    }

    @Test
    public void orderChangeReachesTheCategoryRequest() throws Exception {
        start();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tabCount() == 6;
            }
        });
        // Page 1 is the first category page.
        final TodayCategoryFragment category = page(TodayCategoryFragment.class, 1);
        final RecyclerView list = category.getRecyclerView();
        // the page's first answer (order average) lands before the order changes, so it can't replace the sorted one
        settle();
        ((RadioButton) category.getView().findViewById(R.id.rbt_order_by_price)).setChecked(true);
        // The loop compares item i-1 with item i for i from 1 to count-2, so the last row is never
        // compared. Requiring more than two rows makes sure at least items 0 and 1 are compared.
        // Equal prices pass, matching the ascending sort ApiStub applies for order=price.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                NormalGoodsListAdapter adapter = (NormalGoodsListAdapter) list.getAdapter();
                boolean sorted = adapter.getItemCount() > 2;
                for (int i = 1; i < adapter.getItemCount() - 1; i++) {
                    sorted &= Double.parseDouble(adapter.getItem(i - 1).getPrice()) <= Double.parseDouble(adapter.getItem(i).getPrice());
                }
                return sorted;
            }
        });
    }
}
