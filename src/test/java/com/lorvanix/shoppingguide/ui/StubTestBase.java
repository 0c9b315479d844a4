package com.lorvanix.shoppingguide.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvanix.shoppingguide.network.ApiClient;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import apistub.ApiStub;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;

import static org.junit.Assert.assertTrue;

/**
 * Screens under test talk to the API stand-in, started once per test class; waitUntil idles the
 * main looper, where the answers land, until the condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTestBase {
    private static ApiStub stub;
    /** Rx actions scheduled and not yet run, such as requests on their way. */
    private static final AtomicInteger pending = new AtomicInteger();

    @BeforeClass
    public static void startStub() throws Exception {
        // Every Rx action scheduled from here on is wrapped so that pending counts the actions
        // scheduled but not yet finished. The finally keeps the count right when an action throws,
        // so settle never waits on an action that already ended.
        RxJavaHooks.setOnScheduleAction(new Func1<Action0, Action0>() {
            @Override
            public Action0 call(final Action0 action) {
                pending.incrementAndGet();
                return new Action0() {
                    @Override
                    public void call() {
                        try {
                            action.call();
                        } finally {
                            pending.decrementAndGet();
                        }
                    }
                };
            }
        });
        stub = ApiStub.start();
        System.setProperty(ApiClient.API_PROPERTY, stub.baseUrl());
    }

    @AfterClass
    public static void stopStub() {
        System.clearProperty(ApiClient.API_PROPERTY);
        stub.stop();
    }

    /** Lets answers still on their way land now, not in the next test's setup. */
    @After
    public void settle() throws Exception {
        // Runs at most 80 rounds of 25 ms, about 2 seconds, and stops early once nothing is
        // pending. Idling after each sleep runs what background actions have posted to the main
        // looper.
        for (int i = 0; i < 80 && pending.get() > 0; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // and what the last of them posted
        ShadowLooper.idleMainLooper();
    }

    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Runs at most 200 rounds of 25 ms, about 5 seconds. The condition is checked once more
        // afterwards, so the assertion sees the final state.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("condition not met in time", condition.call());
    }

    /** Lays the list out at its end and lets it come to rest there, as a fling that ends does. */
    protected static void restAtEnd(RecyclerView list) {
        // The first layout gives the list a size to scroll in. The second lays it out again at the
        // last position.
        layout(list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list);
        // Stopping the fling at once leaves the scroll idle at the end, which is the state a
        // finished fling leaves behind.
        list.fling(0, 8000);
        list.stopScroll();
    }

    protected static void layout(View view) {
        // Uses a fixed 1080×1920 exact size, so the view is measured and laid out without a window
        // to attach to.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
