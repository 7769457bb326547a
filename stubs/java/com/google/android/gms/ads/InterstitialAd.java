// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), an ad service that no
// registry here serves and this app cannot reach: nothing is fetched, ads are local placeholders.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A full-screen ad. loadAd makes it ready at once; show() displays a full-screen placeholder that
 * a tap or Back closes. A loaded ad is shown once, then needs loading again.
 */
public class InterstitialAd {

    private final Context mContext;
    private boolean mLoaded;

    /**
     * The context must be an activity, as the ad is shown in a dialog over it.
     */
    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void loadAd(AdRequest adRequest) {
        mLoaded = true;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        mLoaded = false;

        Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView placeholder = new TextView(mContext);
        placeholder.setText("Advertisement");
        placeholder.setTextSize(24);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.DKGRAY);
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setOnClickListener(view -> dialog.dismiss());
        dialog.setContentView(placeholder);
        dialog.show();
    }
}
