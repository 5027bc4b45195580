// Stand-in for the app-level mapper the data-binding compiler generates and DataBindingUtil loads: merges the app's mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.galnobex.DataBinderMapperImpl());
    }
}
