package app.di2;

/**
 * Holds one AppComponent reference, fixed at construction.
 */
public final class ComponentRef {
    public final AppComponent appComponent;

    public ComponentRef(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
