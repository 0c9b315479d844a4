/*
 * Exposes the host activity and four views: cache-size text, version text, update badge and logo
 * image.
 */
package com.lorvanix.shoppingguide.ui.fragment.views;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface BroadcastViews {
    Activity getHostActivity();

    TextView getCacheSizeText();

    TextView getVersionNameText();

    LinearLayout getUpdateBadge();

    ImageView getLogoImage();
}
