/*
 * Opens the settings tab before each test, then checks the title and what each preference does.
 * open selects the settings item in the bottom navigation, waits until a PrefsFragment sits in the
 * fragment container, and keeps it. pref finds a preference by the string resource that holds its
 * key. click clicks that preference and returns the next activity started, or null if none was.
 */
package dev.talmerio.gifs.ui.preferences;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.preference.Preference;
import android.widget.TextView;

import dev.talmerio.gifs.AppRunner;
import dev.talmerio.gifs.R;
import dev.talmerio.gifs.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings tab: toolbar title and each preference's action. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MainActivity activity;
    private PrefsFragment prefs;

    @Before
    public void open() throws Exception {
        activity = AppRunner.startApp(null);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_settings);
        // The fragment is swapped in asynchronously, so the test waits before the lookup and cast
        // on the next line.
        AppRunner.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof PrefsFragment);
        prefs = (PrefsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private Preference pref(int key) {
        return prefs.findPreference(activity.getString(key));
    }

    private Intent click(int key) {
        pref(key).performClick();
        // getNextStartedActivity consumes the intent, so each click's intent can be read only
        // once.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void title() {
        TextView title = activity.findViewById(R.id.fragmentContainer).findViewById(R.id.tvTitle);
        assertEquals(activity.getString(R.string.menu_settings), title.getText().toString());
    }

    @Test
    public void contact() {
        Intent intent = click(R.string.pref_key_contact);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        // The mail intent must carry exactly this one recipient in EXTRA_EMAIL.
        assertArrayEquals(new String[] {"feedback@mail.example"}, intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void rate() {
        Intent intent = click(R.string.pref_key_rate);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the market scheme of the URI is checked, not the rest of it.
        assertEquals("market", intent.getData().getScheme());
    }

    @Test
    public void licences() {
        pref(R.string.pref_key_licences).performClick();
        // The licences preference shows an alert dialog instead of starting an activity, so it is
        // read through ShadowAlertDialog.
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(activity.getString(R.string.pref_licences), dialog.getTitle().toString());
    }

    @Test
    public void version() {
        // The expected title is the pref_version format filled with 1.0, so the test needs the
        // app's version name to be 1.0.
        assertEquals(String.format(activity.getString(R.string.pref_version), "1.0"), pref(R.string.pref_key_version).getTitle().toString());
    }
}
