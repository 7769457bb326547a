// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), an ad service that no
// registry here serves and this app cannot reach: nothing is fetched, ads are local placeholders.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner ad. It is empty until loadAd, which shows a 50dp placeholder that says it is an ad.
 */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Advertisement");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.DKGRAY);
        placeholder.setBackgroundColor(Color.LTGRAY);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics());
        // A new ad replaces the one shown before.
        removeAllViews();
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }
}
