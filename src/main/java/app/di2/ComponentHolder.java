package app.di2;

/**
 * Holds one AppComponent reference, set once in the constructor.
 */
public final class ComponentHolder {
    public final AppComponent appComponent;

    public ComponentHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
