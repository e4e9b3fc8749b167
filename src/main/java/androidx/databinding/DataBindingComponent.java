package androidx.databinding;

/** The data-binding compiler generates this interface in every app that uses data binding; this app defines no binding adapters, so it has no members. */
public interface DataBindingComponent {
}
