/*
 * Checks the favourites tab, which lists GIF files saved under Pictures/gifs. saveFavourite writes
 * such a file directly, and DetailTest uses it too to set up a favourite before the app starts.
 * open switches the bottom navigation to favourites and returns the fragment container for view
 * lookups. One test expects the empty view with its strings and font; the other expects a one-row
 * list whose row opens the detail for the saved id.
 */
package dev.talmerio.gifs.ui.favorites;

import static dev.talmerio.gifs.AppRunner.idleUntil;
import static dev.talmerio.gifs.AppRunner.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Typeface;
import android.os.Environment;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dev.talmerio.gifs.AppRunner;
import dev.talmerio.gifs.R;
import dev.talmerio.gifs.activities.MainActivity;
import dev.talmerio.gifs.ui.detail.view.GifDetailFragment;
import dev.talmerio.gifs.ui.favorites.view.FavouriteFragment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The GIF files in Pictures/gifs, or the empty view. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteTest {

    /** Saves a sample GIF as the favourite of that id, as the detail screen names it. */
    public static File saveFavourite(String id) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "gifs");
        dir.mkdirs();
        // The id is the part after gif_, so saveFavourite("fav1") writes 120_90_gif_fav1.gif.
        File file = new File(dir, "120_90_gif_" + id + ".gif");
        // Files.copy without a replace option throws if the target exists, so saving the same id
        // twice fails.
        Files.copy(Paths.get("stubs/tenor/gifs/cat.gif"), file.toPath());
        return file;
    }

    private static View open(MainActivity activity) throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_favorites);
        idleUntil(() -> shown(activity) instanceof FavouriteFragment);
        return activity.findViewById(R.id.fragmentContainer);
    }

    @Test
    public void noneShowsTheEmptyViewInNevis() throws Exception {
        View screen = open(AppRunner.startApp(null));

        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_empty).getVisibility());
        TextView title = screen.findViewById(R.id.empty_text_title);
        TextView description = screen.findViewById(R.id.empty_text_description);
        assertEquals(screen.getContext().getString(R.string.no_favourites_title), title.getText().toString());
        assertEquals(screen.getContext().getString(R.string.no_favourites_description), description.getText().toString());
        // The description must not use Typeface.DEFAULT.
        assertNotEquals(Typeface.DEFAULT, description.getTypeface());
    }

    @Test
    public void savedGifsAreListedAndOpenTheDetail() throws Exception {
        saveFavourite("fav1");
        MainActivity activity = AppRunner.startApp(null);
        View screen = open(activity);
        RecyclerView list = screen.findViewById(R.id.recyclerView);

        // Rows are bound asynchronously, so the test waits for a holder at position 0 before
        // counting and clicking.
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idleUntil(() -> shown(activity) instanceof GifDetailFragment);
        // The detail that opens must carry the id read from the file name, fav1.
        assertEquals("fav1", ((GifDetailFragment) shown(activity)).getGifId());
    }
}
