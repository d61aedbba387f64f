package androidx.databinding;

/**
 * The app's data-binding mapper, as the data-binding compiler generates it into the app: the app
 * module's mapper, with the mappers that it depends on. DataBindingUtil loads it by name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new ch.dalranex.esmartlive.DataBinderMapperImpl());
    }
}
