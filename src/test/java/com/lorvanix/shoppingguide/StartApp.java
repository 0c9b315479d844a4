/*
 * Starts the ApiStub server and points ApiClient at it through a system property, then builds
 * IndexActivity under Robolectric. It pumps the main looper for a while, draws the decor view into
 * a PNG and prints the visible texts. The property is set before the activity is built, so the
 * app's first requests already read the stub's address. The finally block clears the property and
 * stops the server even when drawing or writing throws. The screenshot path comes from the
 * "screenshot" system property and otherwise defaults to target/start-screen.png.
 */
package com.lorvanix.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvanix.shoppingguide.network.ApiClient;
import com.lorvanix.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import apistub.ApiStub;

/**
 * The start (see README): the API stand-in on this machine, the app pointed at it, the launcher
 * screen under Robolectric; writes a screenshot of the first screen and prints its texts.
 * Not a test: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiStub stub = ApiStub.start();
        System.setProperty(ApiClient.API_PROPERTY, stub.baseUrl());
        try {
            IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
            // 60 rounds of 50 ms give about three seconds of real time for background answers to
            // arrive. Each round then runs whatever they posted to the main looper.
            for (int i = 0; i < 60; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size. A width or height of zero would
            // make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(System.getProperty("screenshot", "target/start-screen.png")).getAbsoluteFile();
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("Screenshot: " + file);
            printTexts(root);
        } finally {
            System.clearProperty(ApiClient.API_PROPERTY);
            stub.stop();
        }
    }

    private static void printTexts(View view) {
        // A view that is not shown, or has no visible area on screen, is skipped together with its
        // whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // A TextView with text is printed and not descended into, and one with empty text prints
        // nothing. A ViewGroup is walked in child index order, so the printed texts follow the
        // view tree's order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
