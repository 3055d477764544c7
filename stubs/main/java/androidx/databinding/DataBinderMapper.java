package androidx.databinding;

/**
 * Stand-in for the data-binding runtime's mapper base class (androidx.databinding:databinding-runtime
 * is not served). The project's mapper only extends it.
 */
public abstract class DataBinderMapper {
}
