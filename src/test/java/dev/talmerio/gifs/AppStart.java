/*
 * Runs the app once as a demonstration rather than a check. The catalogue and the search text come
 * from system properties, and the start screen's list is waited for. The screen's state is then
 * printed, and the window is drawn to a file. Without -Dsearch the Trending list is read; with it,
 * the search results list is read.
 */
package dev.talmerio.gifs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dev.talmerio.gifs.activities.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start with Robolectric as its host (README: mvn test -Dtest=AppStart, optionally
 * -Dsearch=TEXT and -Dcatalogue=FILE): starts the Tenor stand-in, launches the app, waits for
 * Trending, prints what the screen shows and writes target/app-start.png. No *Test name, so the
 * test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Only rows attached now are counted, and an empty list passes, which is why the caller also
     * needs at least one child.
     */
    private static boolean imagesShown(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((ImageView) list.getChildAt(i).findViewById(R.id.imageview)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void start() throws Exception {
        String backend = AppRunner.startTenor(System.getProperty("catalogue", "stubs/tenor/catalog.tsv"));
        String search = System.getProperty("search", "");
        MainActivity activity = AppRunner.startApp(search.isEmpty() ? null : search);
        View content = activity.findViewById(R.id.fragmentContainer);
        int listId = search.isEmpty() ? R.id.recyclerView : R.id.searchList;
        // The list lives in a fragment that is inflated after start, so it is looked up only once
        // it exists.
        AppRunner.idleUntil(() -> content.findViewById(listId) != null);
        RecyclerView list = content.findViewById(listId);
        try {
            AppRunner.idleUntil(() -> list.getChildCount() > 0 && imagesShown(list));
        } catch (AssertionError nothingLoaded) {
            System.out.println("Nothing loaded within the time allowed.");
        }
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        TextView title = content.findViewById(R.id.tvTitle);
        System.out.println("Tenor stand-in: " + backend);
        System.out.println("Toolbar title: " + title.getText());
        System.out.println("Search:        " + ((SearchView) content.findViewById(R.id.searchView)).getQuery());
        System.out.println("Selected tab:  " + navigation.getMenu().findItem(navigation.getSelectedItemId()).getTitle());
        // A list that never got an adapter counts as zero gifs.
        System.out.println("Gifs listed:   " + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()));
        System.out.println("Banner:        " + (activity.findViewById(R.id.adView).getVisibility() == View.VISIBLE ? "shown" : "hidden"));

        View window = activity.getWindow().getDecorView();
        // The decor view has a size because startApp made the activity visible; a zero width or
        // height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // A first frame starts Glide's cross-fades, which the frame drawn later shows finished.
        window.draw(new Canvas(bitmap));
        AppRunner.idleFor(500);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen:        target/app-start.png");
    }
}
