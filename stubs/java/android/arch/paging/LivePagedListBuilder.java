// Stand-in for android.arch.paging (Paging 1.x), which no registry here serves: only what the
// search screen uses.
package android.arch.paging;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Builds a LiveData that receives a PagedList once the first page is loaded.
 */
public class LivePagedListBuilder<Key, Value> {
  private final DataSource.Factory<Key, Value> mDataSourceFactory;
  private final PagedList.Config mConfig;

  public LivePagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory,
      PagedList.Config config) {
    mDataSourceFactory = dataSourceFactory;
    mConfig = config;
  }

  /**
   * Starts loading the first page on the IO executor right away. If the source never calls back
   * (for example on a failed request), the LiveData stays without a value.
   */
  public LiveData<PagedList<Value>> build() {
    final MutableLiveData<PagedList<Value>> liveData = new MutableLiveData<>();
    final Executor mainThreadExecutor = ArchTaskExecutor.getMainThreadExecutor();
    final Executor backgroundThreadExecutor = ArchTaskExecutor.getIOThreadExecutor();
    backgroundThreadExecutor.execute(new Runnable() {
      @Override
      public void run() {
        // PageKeyedDataSource is the only kind of source here.
        final PageKeyedDataSource<Key, Value> source =
            (PageKeyedDataSource<Key, Value>) mDataSourceFactory.create();
        source.loadInitial(
            new PageKeyedDataSource.LoadInitialParams<Key>(mConfig.initialLoadSizeHint,
                mConfig.enablePlaceholders),
            new PageKeyedDataSource.LoadInitialCallback<Key, Value>() {
              @Override
              public void onResult(List<Value> data, Key previousPageKey, Key nextPageKey) {
                liveData.postValue(new PagedList<>(source, mConfig, mainThreadExecutor,
                    backgroundThreadExecutor, data, nextPageKey));
              }
            });
      }
    });
    return liveData;
  }
}
