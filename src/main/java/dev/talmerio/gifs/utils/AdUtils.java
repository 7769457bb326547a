/*
 * Keeps one shared instance that holds the banner last shown and a pending interstitial, so
 * hideAds can reach ads that were shown elsewhere. Every public call except hideAds first asks
 * PurchaseUtils whether remove-ads was bought, and then hides the banner or returns without
 * loading anything. loadFullscreenAd has to run before displayFullScreenAd, which shows the
 * interstitial only once it has finished loading.
 */
package dev.talmerio.gifs.utils;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import dev.talmerio.gifs.R;

/**
 * Banner and full-screen ads; none are loaded or shown once remove-ads has been purchased.
 */
public class AdUtils {

	private static AdUtils sInstance;

	private AdView mAdView;
	private InterstitialAd mInterstitialAd;

	private AdUtils() {
	}

	public static AdUtils getInstance() {
		if (sInstance == null) {
			sInstance = new AdUtils();
		}
		return sInstance;
	}

	public void showAdBanner(AdView adView) {
		if (isAdFree(adView.getContext())) {
			adView.setVisibility(View.GONE);
			return;
		}
		// Kept so that hideAds can hide it after a purchase.
		mAdView = adView;
		adView.setVisibility(View.VISIBLE);
		adView.loadAd(new AdRequest.Builder().build());
	}

	public void hideAds() {
		if (mAdView != null) {
			mAdView.setVisibility(View.GONE);
			mAdView = null;
		}
		mInterstitialAd = null;
	}

	public void loadFullscreenAd(Context context) {
		if (isAdFree(context)) {
			return;
		}
		// Each call replaces any earlier interstitial with a new one and starts its load.
		mInterstitialAd = new InterstitialAd(context);
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
	}

	public void displayFullScreenAd(Context context) {
		if (isAdFree(context)) {
			return;
		}
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	private boolean isAdFree(Context context) {
		return PurchaseUtils.isPurchased(context, context.getString(R.string.purchase_remove_ads));
	}
}
