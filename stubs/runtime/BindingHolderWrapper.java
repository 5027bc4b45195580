// Stand-in for Compose's SkippableUpdater under the name the lowered Layout calls use (a value class, whose boxed form Java cannot make): holds the composer the node's modifier updates go through.
package runtime;

public final class BindingHolderWrapper<T> {
    public final BindingHolder composer;

    public BindingHolderWrapper(BindingHolder composer) {
        this.composer = composer;
    }
}
