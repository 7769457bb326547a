// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), an ad service that no
// registry here serves and this app cannot reach: nothing is fetched, ads are local placeholders.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Takes the app's AdMob id; with no ad service there is nothing to set up.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
