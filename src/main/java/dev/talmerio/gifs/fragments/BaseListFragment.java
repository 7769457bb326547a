/*
 * Shows a two-column staggered grid of GIFs with separate progress and empty layouts, and pages
 * through results as the user scrolls. onCreateView binds the views, builds the adapter and scroll
 * listener, then either asks for the first page or, when mGifImages is still held from earlier,
 * shows it again. requestGifs here only raises mIsLoading; subclasses override it to start a
 * Retrofit call that reports back to onResponse and onFailure. Responses append to mGifImages and
 * store the next cursor, which the scroll listener passes back to requestGifs. The toolbar offers
 * search, and a purchase entry while ads are not removed.
 */
package dev.talmerio.gifs.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mugen.Mugen;
import com.mugen.MugenCallbacks;
import com.mugen.attachers.BaseAttacher;

import dev.talmerio.gifs.R;
import dev.talmerio.gifs.activities.MainActivity;
import dev.talmerio.gifs.adapter.GifAdapter;
import dev.talmerio.gifs.model.GifImages;
import dev.talmerio.gifs.ui.base.SimpleBaseFragment;
import dev.talmerio.gifs.ui.detail.view.GifDetailFragment;
import dev.talmerio.gifs.ui.detail.view.GifDetailFragmentBuilder;
import dev.talmerio.gifs.ui.search.view.SearchFragment;
import dev.talmerio.gifs.ui.search.view.SearchFragmentBuilder;
import dev.talmerio.gifs.ui.toolbar.ToolbarModel;
import dev.talmerio.gifs.utils.PurchaseUtils;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Fragment to show a list of gifs. Used as parent class for other fragments.
 * Contains the remote loading of gifs and provides an empty state and a loading state
 */
public abstract class BaseListFragment extends SimpleBaseFragment implements GifAdapter.OnClickListener, Callback<GifImages> {
    /**
     * Only Data, Empty and Progress change the views in handleViewVisibility; the other values
     * leave them as they are.
     */
    public enum ViewType {
        Data,
        Progress,
        Empty,
        Error,
        NoInternet,
    }

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.layout_progess)
    RelativeLayout mProgressView;

    @BindView(R.id.layout_empty)
    protected RelativeLayout mEmptyView;

    protected GifImages mGifImages;

    protected GifAdapter mGifAdapter;

    /**
     * True from requestGifs until onResponse or onFailure; the scroll listener reads it so that no
     * second page is requested while one is in flight.
     */
    private boolean mIsLoading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, view);
        initUI();

        // mGifImages outlives the view, so returning here reuses loaded results instead of
        // fetching again; the empty string asks for the first page.
        if (mGifImages == null) {
            handleViewVisibility(ViewType.Progress);
            requestGifs("");
        } else {
            mGifAdapter.setData(mGifImages.getResults());

            ViewType type = mGifImages.getResults().size() > 0 ? ViewType.Data : ViewType.Empty;
            handleViewVisibility(type);
        }

        return view;
    }

    private void initUI() {
        mRecyclerView.setHasFixedSize(true);
        // Two columns scrolling vertically; CategoryFragment replaces this manager with its own.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        mGifAdapter = new GifAdapter();
        mGifAdapter.setOnClickListener(this);
        mRecyclerView.setAdapter(mGifAdapter);



        // Mugen watches scrolling and calls onLoadMore near the end of the list unless isLoading
        // or hasLoadedAllItems returns true.
        BaseAttacher attacher = Mugen.with(mRecyclerView, new MugenCallbacks() {
            @Override
            public void onLoadMore() {
                Log.i("TAG", "onLoadMore");
                // Passes the cursor stored from the latest response, so the new page continues
                // after the loaded ones.
                requestGifs(mGifImages.getNext());
            }

            @Override
            public boolean isLoading() {
                return mIsLoading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                // An empty next cursor means no page follows.
                return mGifImages != null && mGifImages.getNext().isEmpty();
            }
        });
        // Loading starts when 10 items remain before the end of the list.
        attacher.setLoadMoreOffset(10);
        attacher.start();
    }

    /**
     * Each handled case sets all three views, so exactly one of list, empty and progress is
     * visible.
     */
    protected void handleViewVisibility(ViewType type) {
        if (type == ViewType.Data) {
            mEmptyView.setVisibility(View.GONE);
            mProgressView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else if (type == ViewType.Empty) {
            mEmptyView.setVisibility(View.VISIBLE);
            mProgressView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        } else if (type == ViewType.Progress) {
            mEmptyView.setVisibility(View.GONE);
            mProgressView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickImage(int position) {
        // The position indexes the adapter's data, which after setData is mGifImages' result list.
        GifDetailFragment detailFragment = GifDetailFragmentBuilder.newGifDetailFragment(mGifAdapter.getItem(position).getId());
        ((MainActivity) getActivity()).addFragmentOnTop(detailFragment);
    }

    protected void requestGifs(String next) {
        // Subclasses call this first and then enqueue their request with this fragment as the
        // callback.
        mIsLoading = true;
    }

    @Override
    public void onResponse(Call<GifImages> call, Response<GifImages> response) {
        mIsLoading = false;

        // An error status has no body and counts as a failed request.
        if (response.body() == null) {
            // Routes to onFailure so the loading flag and empty state are handled in one place;
            // the HttpException carries the response status.
            onFailure(call, new HttpException(response));
            return;
        }

        // Later pages are appended to the existing list and the next cursor replaced; the first
        // page becomes mGifImages itself.
        if (mGifImages != null) {
            mGifImages.getResults().addAll(response.body().getResults());
            mGifImages.setNext(response.body().getNext());
        } else {
            mGifImages = response.body();
        }

        // The view switch waits 1000 ms, so the progress view stays about a second after the
        // response while the adapter gets the data at once.
        new Handler().postDelayed(() -> {
            ViewType type = mGifImages.getResults().size() > 0 ? ViewType.Data : ViewType.Empty;
            handleViewVisibility(type);
        }, 1000);

        mGifAdapter.setData(mGifImages.getResults());
    }

    @Override
    public void onFailure(Call<GifImages> call, Throwable t) {
        mIsLoading = false;
        // A failed first page leaves the progress view for the empty one; a later page keeps the
        // list shown.
        if (mGifImages == null) {
            handleViewVisibility(ViewType.Empty);
        }
    }

    @NotNull
    @Override
    protected ToolbarModel createToolbar() {
        // Picks the menu without the purchase entry once the remove-ads purchase is recorded.
        int menuId = PurchaseUtils.isPurchased(getContext(), getString(R.string.purchase_remove_ads)) ? R.menu.search : R.menu.search_with_purchase;

        return new ToolbarModel.Builder()
                .withId(R.id.toolbarLayout)
                .withTitle(getTitle())
                .withMenu(menuId, item -> {
                    if (item.getItemId() == R.id.action_search) {
                        SearchFragment searchFragment = SearchFragmentBuilder.newSearchFragment("");
                        ((MainActivity) getActivity()).addFragmentOnTop(searchFragment);
                    } else if (item.getItemId() == R.id.action_purchase) {
                        ((MainActivity) getActivity()).purchase();
                    }
                    return false;
                })
                .build();
    }

    /**
     * Subclasses override this to set the toolbar title; the base gives an empty one.
     */
    protected String getTitle() {
        return "";
    }
}
