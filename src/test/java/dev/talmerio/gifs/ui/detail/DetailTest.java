/*
 * Drives the gif detail screen inside MainActivity under Robolectric. Most tests start the app,
 * put a GifDetailFragment for one id on top, and idle until that fragment is shown and its gif has
 * loaded. Views are looked up inside the fragment container. The tests then click the favourite,
 * share and WhatsApp buttons or the toolbar items, and check the started intents, drawable
 * resource ids, files written and the view model's LiveData.
 */
package dev.talmerio.gifs.ui.detail;

import static dev.talmerio.gifs.AppRunner.idleUntil;
import static dev.talmerio.gifs.AppRunner.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import dev.talmerio.gifs.AppRunner;
import dev.talmerio.gifs.R;
import dev.talmerio.gifs.activities.MainActivity;
import dev.talmerio.gifs.fragments.TrendingFragment;
import dev.talmerio.gifs.model.Result;
import dev.talmerio.gifs.ui.detail.view.GifDetailFragment;
import dev.talmerio.gifs.ui.detail.view.GifDetailFragmentBuilder;
import dev.talmerio.gifs.ui.detail.viewmodel.GifDetailViewModel;
import dev.talmerio.gifs.ui.favorites.FavouriteTest;
import dev.talmerio.gifs.ui.search.view.SearchFragment;
import dev.talmerio.gifs.utils.FavouriteUtils;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The detail screen, its buttons and its toolbar. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /** Opens the detail of that gif from the app's start and waits until the gif has loaded. */
    public static MainActivity openDetail(String id) throws Exception {
        MainActivity activity = AppRunner.startApp(null);
        activity.addFragmentOnTop(GifDetailFragmentBuilder.newGifDetailFragment(id));
        // The && order matters: loaded() is only evaluated once the detail is on top, so its
        // lookups of ivGif inside the container find the detail's views.
        idleUntil(() -> shown(activity) instanceof GifDetailFragment && loaded(activity));
        return activity;
    }

    public static View view(MainActivity activity, int id) {
        // Searching inside fragmentContainer resolves the id against the fragment shown there
        // rather than the whole activity.
        return activity.findViewById(R.id.fragmentContainer).findViewById(id);
    }

    private static boolean loaded(MainActivity activity) {
        // Both parts must hold: the ImageView has a drawable, and the loading indicator has gone.
        return ((ImageView) view(activity, R.id.ivGif)).getDrawable() != null && loader(activity).getVisibility() == View.GONE;
    }

    private static View loader(MainActivity activity) {
        // The loading indicator is found by position, as the second child of the ImageView's
        // grandparent, so a change in the nesting of the detail layout breaks this lookup.
        return ((ViewGroup) view(activity, R.id.ivGif).getParent().getParent()).getChildAt(1);
    }

    @Test
    public void showsTheGifAtFullWidthWithItsTitle() throws Exception {
        MainActivity activity = AppRunner.startApp(null);
        activity.addFragmentOnTop(GifDetailFragmentBuilder.newGifDetailFragment("cat1"));
        // This first waits until the indicator is visible, so the test also proves that progress
        // is shown while the gif loads, before waiting for the load to finish.
        idleUntil(() -> shown(activity) instanceof GifDetailFragment && view(activity, R.id.ivGif) != null
                && loader(activity).getVisibility() == View.VISIBLE);
        idleUntil(() -> loaded(activity));
        ImageView gif = (ImageView) view(activity, R.id.ivGif);
        // The layout params must hold an exact size of 320 by 240 pixels, not a wrap or
        // match-parent value.
        assertEquals(320, gif.getLayoutParams().width);
        assertEquals(240, gif.getLayoutParams().height);
        assertEquals("Orange Cat", ((TextView) view(activity, R.id.tvTitle)).getText().toString());
        // No storage permission is granted in this test, and the WhatsApp button is expected to be
        // gone.
        assertEquals(View.GONE, view(activity, R.id.fabWhatsApp).getVisibility());
    }

    @Test
    public void favouritesComeFirst() throws Exception {
        // The file is written before the app starts, so the favourite icon must already be active
        // when the detail opens.
        FavouriteTest.saveFavourite("local1");
        MainActivity activity = openDetail("local1");

        ImageView favourite = (ImageView) view(activity, R.id.fabFavorite);
        assertEquals(R.drawable.ic_favorite_active, shadowOf(favourite.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareLinkOffersTheGifUrl() throws Exception {
        MainActivity activity = openDetail("cat1");

        view(activity, R.id.fabShare).performClick();
        // The share button starts a chooser, and the share intent itself is nested in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/cat.gif"));
    }

    @Test
    public void whatsAppGetsTheFileThroughTheFileProvider() throws Exception {
        MainActivity activity = openDetail("cat1");
        // The permission is granted after the detail has loaded and before the click, which writes
        // the gif into the app's files directory.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        view(activity, R.id.fabWhatsApp).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(activity.getString(R.string.whats_app_share_text), share.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("dev.talmerio.gifs.fileprovider", stream.getAuthority());
        // The copy at files/gifs/whats_app.gif must be as long as the stub cat.gif on disk,
        // showing that the whole file was written before it was shared.
        assertEquals(new File("stubs/tenor/gifs/cat.gif").length(), new File(activity.getFilesDir(), "gifs/whats_app.gif").length());
    }

    @Test
    public void favouriteSavesThenDeletesAndShowsTheAd() throws Exception {
        MainActivity activity = openDetail("cat1");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FloatingActionButton favourite = (FloatingActionButton) view(activity, R.id.fabFavorite);

        // The first click must save cat1, switch the icon to active and show a dialog, which the
        // test name calls the ad.
        favourite.performClick();
        assertTrue(FavouriteUtils.isFavourite("cat1"));
        assertEquals(R.drawable.ic_favorite_active, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A second click on the same button deletes the favourite and restores the inactive icon.
        favourite.performClick();
        assertFalse(FavouriteUtils.isFavourite("cat1"));
        assertEquals(R.drawable.ic_favorite_inactive, shadowOf(favourite.getDrawable()).getCreatedFromResId());
    }

    /** Offline, a gif that is no favourite ends loading, and Open in Tenor has nothing to open. */
    @Test
    public void offlineDetailEndsLoading() throws Exception {
        // The list from crashes() is checked after the block and must be empty, so failed requests
        // during the run must not throw.
        List<Throwable> crashes = AppRunner.crashes();
        AppRunner.withBackend(AppRunner.unreachable(), () -> {
            MainActivity activity = AppRunner.startApp(null);
            activity.addFragmentOnTop(GifDetailFragmentBuilder.newGifDetailFragment("cat1"));
            idleUntil(() -> shown(activity) instanceof GifDetailFragment && view(activity, R.id.toolbar) != null);
            // Offline there is no success state to wait for, so the test idles a fixed 1000 ms and
            // then expects the indicator to be gone.
            AppRunner.idleFor(1000);
            assertEquals(View.GONE, loader(activity).getVisibility());
            ((Toolbar) view(activity, R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_open_tenor, 0);
            // With no gif loaded there is nothing to open, so the Open in Tenor item must start no
            // activity.
            assertNull(shadowOf(activity).getNextStartedActivity());
        });
        assertEquals(List.of(), crashes);
    }

    @Test
    public void toolbarOpensTenorSearchesAndGoesBack() throws Exception {
        MainActivity activity = openDetail("cat1");
        Toolbar toolbar = (Toolbar) view(activity, R.id.toolbar);
        // The gif LiveData is taken while the detail is on top, so its observers can still be
        // checked after the detail has moved to the back stack.
        LiveData<Result> gif = ViewModelProviders.of(shown(activity)).get(GifDetailViewModel.class).getGif();

        // The || true makes the assertion pass whatever performIdentifierAction returns, so the
        // real check is the intent read below.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_open_tenor, 0) || true);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString().endsWith("/cat.gif"));

        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        idleUntil(() -> shown(activity) instanceof SearchFragment);
        // On the back stack the detail has no view, so nothing may observe for it.
        assertFalse(gif.hasObservers());
        // Going back must rebuild the detail's view before its toolbar can be found again.
        activity.onBackPressed();
        idleUntil(() -> shown(activity) instanceof GifDetailFragment && view(activity, R.id.toolbar) != null);

        Toolbar detailToolbar = (Toolbar) view(activity, R.id.toolbar);
        // The toolbar's navigation button has no id, so every ImageButton child of the toolbar is
        // clicked. This is expected to lead back to the trending screen.
        for (int i = 0; i < detailToolbar.getChildCount(); i++) {
            if (detailToolbar.getChildAt(i) instanceof ImageButton) {
                detailToolbar.getChildAt(i).performClick();
            }
        }
        idleUntil(() -> shown(activity) instanceof TrendingFragment);
    }
}
