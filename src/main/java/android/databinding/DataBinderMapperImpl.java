/*
 * Registers the app package's layout-to-binding mapper with the merged mapper.
 */
package android.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new dev.talmerio.gifs.DataBinderMapperImpl());
  }
}
