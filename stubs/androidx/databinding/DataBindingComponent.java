// Stand-in for androidx.databinding.DataBindingComponent, the interface that the data-binding
// compiler generates for an app (databinding-runtime is not served). The app's binding adapters are
// all static, so the generated interface has no getters: the bindings only pass it along.
package androidx.databinding;

public interface DataBindingComponent {
}
