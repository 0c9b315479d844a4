/*
 * Draws the image through a circular clip whose diameter is the view's shorter side.
 */
package com.lorvanix.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that shows its picture cut to a circle, for avatars.
 */
public class AvaterCircleImageView extends ImageView {
    private final Path circle = new Path();

    public AvaterCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        circle.reset();
        // Rebuilt on every draw from the current size, so the circle follows resizes. A 200 by 120
        // view gives centre (100, 60) and radius 60.
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The clip must be set before super.onDraw so the picture is drawn inside it.
        canvas.clipPath(circle);
        super.onDraw(canvas);
    }
}
