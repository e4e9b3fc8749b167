package androidx.databinding;

/** The data-binding compiler generates this class in every app; DataBindingUtil creates it by this name. The app's mapper brings in the base adapters' mapper through collectDependencies. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lorvotec.shortcut.DataBinderMapperImpl());
  }
}
