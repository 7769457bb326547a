// Stand-in for android.arch.paging (Paging 1.x), which no registry here serves: only what the
// search screen uses.
package android.arch.paging;

import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The pages loaded so far from a PageKeyedDataSource, growing at the end. It is read and changed
 * on the main thread only; the source loads on the background executor.
 */
public class PagedList<T> extends AbstractList<T> {
  private final PageKeyedDataSource<Object, T> mSource;
  private final Config mConfig;
  private final Executor mMainThreadExecutor;
  private final Executor mBackgroundThreadExecutor;
  private final ArrayList<T> mItems;
  private final ArrayList<WeakReference<Callback>> mCallbacks = new ArrayList<>();

  /** The key of the next page; null once the last page is loaded. */
  private Object mNextKey;

  private boolean mLoading;

  /** The index last passed to loadAround, checked again when a page arrives. */
  private int mLastLoad;

  @SuppressWarnings("unchecked")
  <Key> PagedList(PageKeyedDataSource<Key, T> source, Config config, Executor mainThreadExecutor,
      Executor backgroundThreadExecutor, List<T> initialPage, Key nextKey) {
    mSource = (PageKeyedDataSource<Object, T>) source;
    mConfig = config;
    mMainThreadExecutor = mainThreadExecutor;
    mBackgroundThreadExecutor = backgroundThreadExecutor;
    mItems = new ArrayList<>(initialPage);
    mNextKey = nextKey;
  }

  @Override
  public T get(int index) {
    return mItems.get(index);
  }

  @Override
  public int size() {
    return mItems.size();
  }

  /**
   * Called when the item at index is shown. If it is within prefetchDistance of the end, the next
   * page is loaded; one load at a time, none after the last page.
   */
  public void loadAround(int index) {
    mLastLoad = index;
    if (mLoading || mNextKey == null || index < mItems.size() - mConfig.prefetchDistance) {
      return;
    }
    mLoading = true;
    final Object key = mNextKey;
    mBackgroundThreadExecutor.execute(new Runnable() {
      @Override
      public void run() {
        mSource.loadAfter(new PageKeyedDataSource.LoadParams<>(key, mConfig.pageSize),
            new PageKeyedDataSource.LoadCallback<Object, T>() {
              @Override
              public void onResult(final List<T> data, final Object adjacentPageKey) {
                mMainThreadExecutor.execute(new Runnable() {
                  @Override
                  public void run() {
                    appendPage(data, adjacentPageKey);
                  }
                });
              }
            });
      }
    });
  }

  private void appendPage(List<T> page, Object nextKey) {
    int position = mItems.size();
    mItems.addAll(page);
    mNextKey = nextKey;
    mLoading = false;
    for (WeakReference<Callback> reference : new ArrayList<>(mCallbacks)) {
      Callback callback = reference.get();
      if (callback == null) {
        mCallbacks.remove(reference);
      } else {
        callback.onInserted(position, page.size());
      }
    }
    // A page that did not reach the last shown item (for example an empty one) loads the next.
    loadAround(mLastLoad);
  }

  /** Only a weak reference is kept, so the caller must hold the callback itself. */
  public void addWeakCallback(Callback callback) {
    mCallbacks.add(new WeakReference<>(callback));
  }

  public void removeWeakCallback(Callback callback) {
    for (int i = mCallbacks.size() - 1; i >= 0; i--) {
      Callback current = mCallbacks.get(i).get();
      if (current == null || current == callback) {
        mCallbacks.remove(i);
      }
    }
  }

  /** Told of rows added to the list after it was handed out. */
  public abstract static class Callback {
    public abstract void onInserted(int position, int count);
  }

  public static class Config {
    public final int pageSize;
    public final int prefetchDistance;
    public final boolean enablePlaceholders;
    public final int initialLoadSizeHint;

    private Config(int pageSize, int prefetchDistance, boolean enablePlaceholders,
        int initialLoadSizeHint) {
      this.pageSize = pageSize;
      this.prefetchDistance = prefetchDistance;
      this.enablePlaceholders = enablePlaceholders;
      this.initialLoadSizeHint = initialLoadSizeHint;
    }

    public static final class Builder {
      private int mPageSize;
      private boolean mEnablePlaceholders = true;
      private int mInitialLoadSizeHint;

      public Builder setPageSize(int pageSize) {
        mPageSize = pageSize;
        return this;
      }

      /** Only recorded: this list never holds placeholders. */
      public Builder setEnablePlaceholders(boolean enablePlaceholders) {
        mEnablePlaceholders = enablePlaceholders;
        return this;
      }

      /** The size asked of the first load. */
      public Builder setInitialLoadSizeHint(int initialLoadSizeHint) {
        mInitialLoadSizeHint = initialLoadSizeHint;
        return this;
      }

      /** The next page is requested when an item within one page size of the end is shown. */
      public Config build() {
        return new Config(mPageSize, mPageSize, mEnablePlaceholders, mInitialLoadSizeHint);
      }
    }
  }
}
