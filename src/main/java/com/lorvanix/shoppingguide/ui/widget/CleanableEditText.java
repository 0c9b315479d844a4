/*
 * Shows the clear mark in the end drawable slot whenever the field holds text, and checks every
 * text change to decide whether it should show. A touch released over the mark empties the field
 * and consumes the event.
 */
package com.lorvanix.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dataoke.shoppingguide.app4657.R;

/**
 * A text field that shows a clear mark at its end while it holds text; a tap on the mark empties
 * it.
 */
public class CleanableEditText extends EditText {
    private final Drawable clearMark;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearMark = ContextCompat.getDrawable(context, R.drawable.icon_clear);
        // Bounds are set once here because setCompoundDrawables draws with whatever bounds the
        // drawable already has.
        clearMark.setBounds(0, 0, clearMark.getIntrinsicWidth(), clearMark.getIntrinsicHeight());
        // Run once after construction, so text given in the layout shows the mark from the start.
        updateMark();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateMark();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void updateMark() {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and changes only the right slot, index 2.
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clearMark : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is the right padding plus the mark's width. With width 600, padding 20 and
        // mark width 48, a release at x 532 or beyond clears the field.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearMark.getBounds().width()) {
            // Clearing triggers onTextChanged, which hides the mark again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
