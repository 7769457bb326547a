/*
 * Keeps favourite gifs as files in a gifs folder under the public Pictures directory, with width,
 * height and id encoded in each file name, so the folder is the only store. Saving downloads an
 * image URL into such a file on the calling thread. Lookup, deletion and listing each rescan the
 * folder and parse the names back.
 */
package dev.talmerio.gifs.utils;

import android.os.Environment;

import dev.talmerio.gifs.model.GifImages;
import dev.talmerio.gifs.model.Image;
import dev.talmerio.gifs.model.Images;
import dev.talmerio.gifs.model.Result;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class FavouriteUtils {

	public static boolean isFavourite(String id) {
		List<File> favorites = getFavorites();
		for (File f : favorites) {
			if (getIdFromFileName(f).equals(id)) {
				return true;
			}
		}
		return false;
	}

	// File names have the form "<width>_<height>_gif_<id>.gif"
	private static String getIdFromFileName(File f) {
		// For 320_240_gif_ab12.gif, the part before .gif splits into 320, 240, gif and ab12, so
		// index 3 yields the id ab12.
		int gif = f.getName().indexOf(".gif");
		String name = f.getName().substring(0, gif);
		String[] split = name.split("_");
		return split[3];
	}

	public static GifImages getFavouriteGifImages() {
		List<Result> res = new ArrayList<>();

		List<File> favourites = getFavorites();

		for (File f : favourites) {

			Result r = new Result();
			r.setId(getIdFromFileName(f));

			Image i = new Image();
			i.setUrl(f.getAbsolutePath());

			// This finds the first "gif", the one after the height: 320_240_gif_ab12.gif gives
			// 320_240_, whose first two parts are the width and height.
			int gif = f.getName().indexOf("gif");
			String name = f.getName().substring(0, gif);
			i.setDims(new int[2]);
			i.getDims()[0] = Integer.valueOf(name.split("_")[0]);
			i.getDims()[1] = Integer.valueOf(name.split("_")[1]);
			List<Images> is = new ArrayList<>();
			Images images = new Images();
			// The same local Image serves as both the full and the tiny gif, so every view of a
			// favourite loads the file path.
			images.setGif(i);
			images.setTinygif(i);
			is.add(images);

			r.setMedia(is);

			res.add(r);
		}

		// An empty cursor is passed because the whole folder is read in one pass.
		return new GifImages(res, "");
	}

	private static List<File> getFavorites() {
		List<File> files = new ArrayList<>();
		String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
		File myDir = new File(root + "/gifs");

		// Creating the folder makes a missing folder read as zero favourites. listFiles can still
		// return null, for example on an unreadable directory, and that case also gives an empty
		// list.
		if (!myDir.exists()) {
			myDir.mkdir();
		}

		File[] folderFiles = myDir.listFiles();
		if (folderFiles != null) {
			for (File f : folderFiles) {
				files.add(f);
			}
		}

		return files;
	}

	/**
	 * Returns false when the download failed; no file is then kept.
	 */
	public static boolean save(String id, Image i) {
		String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
		File myDir = new File(root + "/gifs");

		if (!myDir.exists()) {
			myDir.mkdir();
		}

		// With dims 320 and 240 and id ab12, this yields 320_240_gif_ab12.gif, the form both
		// parsers expect.
		String fname = i.getDims()[0] + "_" + i.getDims()[1] + "_gif_" + id + ".gif";
		File file = new File(myDir, fname);

		return downloadFile(i.getUrl(), file);
	}

	/**
	 * fname must follow the "<width>_<height>_gif_<id>.gif" form, or later parsing of the folder
	 * throws. Returns false when the download failed; no file is then kept.
	 */
	public static boolean save(Image image, String fname) {
		String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
		File myDir = new File(root + "/gifs");

		if (!myDir.exists()) {
			myDir.mkdir();
		}

		File file = new File(myDir, fname);

		return downloadFile(image.getUrl(), file);
	}

	public static File getFile(String displayedGif) {
		List<File> favorites = getFavorites();
		for (File f : favorites) {
			if (getIdFromFileName(f).equals(displayedGif)) {
				return f;
			}
		}
		return null;
	}

	/**
	 * Deletes every file whose id matches, not just the first one.
	 */
	public static void delete(String id) {
		List<File> favorites = getFavorites();
		for (File f : favorites) {
			if (getIdFromFileName(f).equals(id)) {
				f.delete();
			}
		}
	}

	/**
	 * Blocks the calling thread for the whole download. Returns false on a malformed URL or I/O
	 * error, deleting a partial file.
	 */
	private static boolean downloadFile(String url, File outputFile) {
		try {
			URL u = new URL(url);
			HttpURLConnection c = (HttpURLConnection) u.openConnection();
			c.connect();
			// Both streams close before the connection is disconnected in finally.
			try (FileOutputStream f = new FileOutputStream(outputFile);
				 InputStream in = c.getInputStream()) {

				byte[] buffer = new byte[1024];
				int length = 0;
				while ((length = in.read(buffer)) > 0) {
					f.write(buffer, 0, length);
				}
			} finally {
				c.disconnect();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			outputFile.delete();
			return false;
		}
		return true;
	}

}
