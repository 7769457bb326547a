/*
 * Checks FavouriteUtils against the favourites folder Pictures/gifs on external storage. One test
 * creates an empty file named 320_240_gif_abc.gif. It expects that file to be read back as
 * favourite abc with dims 320 by 240, using the file path as both URLs. The other test expects a
 * failed download to leave no favourite.
 */
package dev.talmerio.gifs.utils;

import static org.junit.Assert.*;

import android.os.Environment;

import dev.talmerio.gifs.AppRunner;
import dev.talmerio.gifs.model.Image;
import dev.talmerio.gifs.model.Images;
import dev.talmerio.gifs.model.Result;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Favourites as "<w>_<h>_gif_<id>.gif" files in Pictures/gifs. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteUtilsTest {
    private final File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "gifs");

    @Test
    public void readsFolder() throws Exception {
        dir.mkdirs();
        File file = new File(dir, "320_240_gif_abc.gif");
        assertTrue(file.createNewFile());
        assertTrue(FavouriteUtils.isFavourite("abc"));
        // 320 appears in the name but is not the id, since only the part after gif_ counts as the
        // id.
        assertFalse(FavouriteUtils.isFavourite("320"));
        List<Result> results = FavouriteUtils.getFavouriteGifImages().getResults();
        assertEquals(1, results.size());
        assertEquals("abc", results.get(0).getId());
        Images media = results.get(0).getMedia().get(0);
        // The dims come from the first two parts of the file name, not from the file itself, which
        // is empty.
        assertArrayEquals(new int[] {320, 240}, media.getGif().getDims());
        assertEquals(file.getAbsolutePath(), media.getGif().getUrl());
        // The gif and tinygif entries both point at the same local file.
        assertEquals(file.getAbsolutePath(), media.getTinygif().getUrl());
    }

    @Test
    public void failedDownloadKeepsNoFavourite() throws Exception {
        Image missing = new Image(AppRunner.startTenor(AppRunner.CATALOGUE) + "missing.gif", null, new int[] {320, 240});
        // missing.gif cannot be downloaded, so save must return false and leave no file that
        // isFavourite would find.
        assertFalse(FavouriteUtils.save("gone", missing));
        assertFalse(FavouriteUtils.isFavourite("gone"));
    }
}
