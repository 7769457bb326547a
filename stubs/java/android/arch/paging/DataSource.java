// Stand-in for android.arch.paging (Paging 1.x), which no registry here serves: only what the
// search screen uses.
package android.arch.paging;

/**
 * A source of pages of data. PageKeyedDataSource is the only kind of source here.
 */
public abstract class DataSource<Key, Value> {

  /** Makes the source a LivePagedListBuilder loads from. */
  public abstract static class Factory<Key, Value> {
    public abstract DataSource<Key, Value> create();
  }
}
