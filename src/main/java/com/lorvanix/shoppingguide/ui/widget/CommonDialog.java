package com.lorvanix.shoppingguide.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app4657.R;

/**
 * The app's dialog: a title, a message and up to two buttons, or a progress message with a
 * spinner; made through its Builder.
 */
public class CommonDialog extends Dialog {

    /**
     * The platform title is dropped because the layout has its own title view.
     * requestWindowFeature has to come before setContentView, or the platform throws.
     */
    public CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
    }

    /**
     * Any text left null hides its view, so the dialog shows only the parts that were set. A
     * progress message also turns on the spinner row.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String progressMessage;
        private String positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setProgressMessage(String progressMessage) {
            this.progressMessage = progressMessage;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the values set so far, so one builder can create
         * several dialogs.
         */
        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(context);
            show(dialog.findViewById(R.id.tv_dialog_title), title);
            show(dialog.findViewById(R.id.tv_dialog_message), message);
            show(dialog.findViewById(R.id.tv_dialog_progress_message), progressMessage);
            // Only progressMessage decides the spinner row: a null message hides it whatever else
            // is shown.
            dialog.findViewById(R.id.linear_dialog_progress)
                    .setVisibility(progressMessage == null ? View.GONE : View.VISIBLE);
            button(dialog, R.id.btn_dialog_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            button(dialog, R.id.btn_dialog_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void show(View view, String text) {
            ((TextView) view).setText(text);
            view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        }

        /**
         * A null text hides the button. A click passes the dialog and which (BUTTON_POSITIVE or
         * BUTTON_NEGATIVE) to the listener, as a platform dialog does. The click never dismisses
         * the dialog; the listener has to do that.
         */
        private void button(final CommonDialog dialog, int id, String text,
                final DialogInterface.OnClickListener listener, final int which) {
            Button button = (Button) dialog.findViewById(id);
            show(button, text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
