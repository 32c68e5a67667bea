package android.databinding;

/**
 * The component handed to every binding; this app's bindings use only static adapters.
 */
public interface DataBindingComponent {
}
