// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), an ad service that no
// registry here serves and this app cannot reach: nothing is fetched, ads are local placeholders.
package com.google.android.gms.ads;

/**
 * A request for one ad, made with AdRequest.Builder.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
