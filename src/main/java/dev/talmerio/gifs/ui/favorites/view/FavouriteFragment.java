/*
 * Shows the gifs saved on disk as favourites, reusing the base list fragment's adapter and empty
 * view. Each load rereads the folder through FavouriteUtils and switches between the empty screen
 * and the filled list.
 */
package dev.talmerio.gifs.ui.favorites.view;

import dev.talmerio.gifs.R;
import dev.talmerio.gifs.fragments.BaseListFragment;
import dev.talmerio.gifs.model.GifImages;
import dev.talmerio.gifs.utils.FavouriteUtils;
import dev.talmerio.gifs.utils.GifUtils;

public class FavouriteFragment extends BaseListFragment {

	public static FavouriteFragment newInstance() {
		return new FavouriteFragment();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads from disk on every resume so favourites added or removed elsewhere appear; the
		// cursor is not used here.
		requestGifs("");
	}

	@Override
	protected void requestGifs(String next) {
		super.requestGifs(next);

		GifImages favourites = FavouriteUtils.getFavouriteGifImages();

		// An empty folder yields a GifImages with no results and takes the empty branch. That
		// branch never calls setData, so the adapter keeps its previous data.
		if (favourites == null || favourites.getResults().size() == 0) {
			handleViewVisibility(ViewType.Empty);
			GifUtils.animateEmptyScreen(mEmptyView, getString(R.string.no_favourites_title),
					getString(R.string.no_favourites_description));
		} else {
			handleViewVisibility(ViewType.Data);
			mGifImages = favourites;
			mGifAdapter.setData(mGifImages.getResults());
		}
	}

	@Override
	public String getTitle() {
		return getString(R.string.menu_favourites);
	}
}
