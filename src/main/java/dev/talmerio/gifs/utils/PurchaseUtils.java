/*
 * Stores, per product id, whether that product was purchased, as a boolean in a private
 * SharedPreferences file. Unknown ids read as not purchased.
 */
package dev.talmerio.gifs.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PurchaseUtils {

	public static void setPurchased(Context context, String productId, boolean purchased) {
		// commit writes synchronously on the calling thread.
		getSharedPreferences(context).edit().putBoolean(productId, purchased).commit();
	}

	public static boolean isPurchased(Context context, String productId) {
		return getSharedPreferences(context).getBoolean(productId, false);
	}

	private static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences("de.gifs", Context.MODE_PRIVATE);
	}
}
