/*
 * Reuses the list fragment's layout to show tags instead of GIFs: each onResume swaps in a plain
 * two-column grid and fetches the tag list from the Tenor service. The response replaces the GIF
 * adapter with a TagAdapter, and tapping a tag opens a search fragment for that tag's search term.
 * requestGifs only passes through to the base class, so the first-page request made in
 * onCreateView starts no network call here.
 */
package dev.talmerio.gifs.fragments;

import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;

import dev.talmerio.gifs.R;
import dev.talmerio.gifs.activities.MainActivity;
import dev.talmerio.gifs.adapter.TagAdapter;
import dev.talmerio.gifs.model.Tags;
import dev.talmerio.gifs.net.TenorRetrofitBuilder;
import dev.talmerio.gifs.ui.search.view.SearchFragment;
import dev.talmerio.gifs.ui.search.view.SearchFragmentBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryFragment extends BaseListFragment {
    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    @Override
    public void onResume() {
        super.onResume();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Replaces the staggered manager set in the base class's initUI, on every resume.
        mRecyclerView.setLayoutManager(gridLayoutManager);

        // The request runs on each resume, so returning to the fragment loads the tags again.
        TenorRetrofitBuilder.getTenorService(getContext()).getTags("YOUR_TENOR_API_KEY").enqueue(new Callback<Tags>() {
            @Override
            public void onResponse(Call<Tags> call, Response<Tags> response) {
                Tags tags = response.body();
                // An error status has no body; an answer without tags shows the empty view too.
                if (tags == null || tags.getTags() == null) {
                    handleViewVisibility(ViewType.Empty);
                    return;
                }
                // As in the base class, the data or empty view appears 1000 ms after the response
                // while the adapter is set at once.
                new Handler().postDelayed(() -> {
                    ViewType viewType = tags.getTags().size() > 0 ? ViewType.Data : ViewType.Empty;
                    handleViewVisibility(viewType);
                }, 1000);

                TagAdapter adapter = new TagAdapter(tags.getTags());
                adapter.setOnClickListener(position -> {
                    // Looks the tag up in the same list the adapter was built from, so the
                    // position lines up.
                    SearchFragment searchFragment = SearchFragmentBuilder.newSearchFragment(tags.getTags().get(position).getSearchterm());
                    ((MainActivity) getActivity()).addFragmentOnTop(searchFragment);
                });
                mRecyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<Tags> call, Throwable t) {
                handleViewVisibility(ViewType.Empty);
            }
        });
    }

    @Override
    protected void requestGifs(String next) {
        super.requestGifs(next);
    }


    @Override
    protected String getTitle() {
        return getString(R.string.menu_categories);
    }
}
