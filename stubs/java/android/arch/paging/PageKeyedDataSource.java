// Stand-in for android.arch.paging (Paging 1.x), which no registry here serves: only what the
// search screen uses.
package android.arch.paging;

import java.util.List;

/**
 * A source whose pages are found by keys that each loaded page returns for the next one. The load
 * methods run on a background thread and may call back on any thread.
 */
public abstract class PageKeyedDataSource<Key, Value> extends DataSource<Key, Value> {

  public abstract void loadInitial(LoadInitialParams<Key> params,
      LoadInitialCallback<Key, Value> callback);

  public abstract void loadBefore(LoadParams<Key> params, LoadCallback<Key, Value> callback);

  public abstract void loadAfter(LoadParams<Key> params, LoadCallback<Key, Value> callback);

  public static class LoadInitialParams<Key> {
    public final int requestedLoadSize;
    public final boolean placeholdersEnabled;

    public LoadInitialParams(int requestedLoadSize, boolean placeholdersEnabled) {
      this.requestedLoadSize = requestedLoadSize;
      this.placeholdersEnabled = placeholdersEnabled;
    }
  }

  public static class LoadParams<Key> {
    public final Key key;
    public final int requestedLoadSize;

    public LoadParams(Key key, int requestedLoadSize) {
      this.key = key;
      this.requestedLoadSize = requestedLoadSize;
    }
  }

  /** A null nextPageKey means there is nothing after this page. */
  public abstract static class LoadInitialCallback<Key, Value> {
    public abstract void onResult(List<Value> data, Key previousPageKey, Key nextPageKey);
  }

  /** adjacentPageKey is the key of the page after (or before) this one, null at the end. */
  public abstract static class LoadCallback<Key, Value> {
    public abstract void onResult(List<Value> data, Key adjacentPageKey);
  }
}
