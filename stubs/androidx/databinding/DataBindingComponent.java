// Stand-in for the interface the data-binding compiler generates per app; this app's adapters are all static, so it has no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
