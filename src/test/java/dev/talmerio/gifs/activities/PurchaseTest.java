/*
 * Each test starts the app anew and reads the toolbar menu of whatever fragment is in the
 * container. Without a purchase, the menu offers remove-ads and the banner shows. After the
 * purchase callback, the banner hides at once and a screen opened later has no purchase entry.
 */
package dev.talmerio.gifs.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import dev.talmerio.gifs.AppRunner;
import dev.talmerio.gifs.R;
import dev.talmerio.gifs.fragments.CategoryFragment;
import dev.talmerio.gifs.utils.PurchaseUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Remove ads: purchase menu entry and banner before and after the purchase. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        activity = AppRunner.startApp(null);
    }

    private Menu menu() throws Exception {
        AppRunner.idleUntil(() -> {
            // The toolbar belongs to the current fragment and its menu fills in later, so the
            // presence of the search entry marks the menu as ready.
            Toolbar t = activity.findViewById(R.id.fragmentContainer).findViewById(R.id.toolbar);
            return t != null && t.getMenu().findItem(R.id.action_search) != null;
        });
        return ((Toolbar) activity.findViewById(R.id.fragmentContainer).findViewById(R.id.toolbar)).getMenu();
    }

    private boolean bannerShown() {
        return activity.findViewById(R.id.adView).getVisibility() == View.VISIBLE;
    }

    @Test
    public void unpaid() throws Exception {
        assertNotNull(menu().findItem(R.id.action_purchase));
        assertTrue(bannerShown());
        activity.purchase();
        // Even after idling, nothing counts as bought, so the banner stays.
        shadowOf(getMainLooper()).idle();
        assertFalse(PurchaseUtils.isPurchased(activity, activity.getString(R.string.purchase_remove_ads)));
        assertTrue(bannerShown());
    }

    @Test
    public void purchased() throws Exception {
        menu();
        // The purchase callback is called directly with the remove-ads product id.
        activity.onProductPurchased(activity.getString(R.string.purchase_remove_ads), null);
        assertFalse(bannerShown());
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_categories);
        // A screen opened after the purchase builds its menu anew, and that is the menu checked
        // next.
        AppRunner.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof CategoryFragment);
        Menu menu = menu();
        assertNull(menu.findItem(R.id.action_purchase));
        assertNotNull(menu.findItem(R.id.action_search));
    }
}
