package androidx.databinding;

/**
 * The app's data binding component. The app declares no instance binding adapters, so the
 * component has nothing to supply; bindings receive it only to pass it on.
 */
public interface DataBindingComponent {
}
