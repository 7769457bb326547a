/*
 * Fills the base list with trending GIFs: each requestGifs call sets the loading flag through the
 * base class, then enqueues a Tenor trending request with this fragment as its callback.
 */
package dev.talmerio.gifs.fragments;

import dev.talmerio.gifs.R;
import dev.talmerio.gifs.net.TenorRetrofitBuilder;

import java.util.Locale;

public class TrendingFragment extends BaseListFragment {

    public static TrendingFragment newInstance() {
        return new TrendingFragment();
    }

    @Override
    protected void requestGifs(String next) {
        super.requestGifs(next);

        // Passes the device locale and the next cursor, which is empty for the first page and the
        // stored value after that.
        TenorRetrofitBuilder.getTenorService(getContext())
                .getTrendingGifs("50", Locale.getDefault().toString(), "YOUR_TENOR_API_KEY", "minimal", next).enqueue(this);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.menu_trending);
    }
}
