package com.lorvanix.shoppingguide.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilTest {

    private static void write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
    }

    @Test
    public void clearingReportsOnTheMainLooperAndEmptiesTheCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File cache = context.getCacheDir();
        write(new File(cache, "a.bin"), 10 * 1024);
        write(new File(cache, "pics/b.bin"), 2560);
        assertEquals("12.5KB", CacheUtil.getCacheSize(context));

        final List<Integer> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        };
        CacheUtil.clearCache(context, handler);
        for (int i = 0; i < 100 && messages.size() < 3; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Arrays.asList(30, 50, 100), messages);
        assertEquals(0, cache.list().length);
        assertEquals("0B", CacheUtil.getCacheSize(context));
    }
}
