package androidx.databinding;

/**
 * The app's binding component (the data-binding compiler writes this per app; there is no compiler
 * here). The app has no binding adapters that need instances, so it has no members.
 */
public interface DataBindingComponent {
}
