// Stand-in for the provider an ML Kit model-manager registration holds (ML Kit is not on the class path) under its copy's name: a com.google.firebase.inject.Provider.
package app.providers;

public interface ClientProvider<T> extends com.google.firebase.inject.Provider<T> {
}
