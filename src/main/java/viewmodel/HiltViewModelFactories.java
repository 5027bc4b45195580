/*
 * Every method hands the owner and its delegate factory to Hilt's DefaultViewModelFactories. The
 * create, provide and wrap variants only call the get method of their kind. Because of that, the
 * two activity names and the four fragment names give exactly the same result as
 * getActivityFactory and getFragmentFactory, and changing a get method changes all of its aliases.
 */
package viewmodel;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Hilt's default view model factories of an activity or fragment, under the names the injecting base classes call. */
public final class HiltViewModelFactories {
    /**
     * Has static methods only, so it is never instantiated.
     */
    private HiltViewModelFactories() {}

    public static ViewModelProvider.Factory getActivityFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return DefaultViewModelFactories.getActivityFactory(activity, delegate);
    }

    public static ViewModelProvider.Factory createActivityFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return getActivityFactory(activity, delegate);
    }

    public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegate);
    }

    public static ViewModelProvider.Factory createFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return getFragmentFactory(fragment, delegate);
    }

    public static ViewModelProvider.Factory provideFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return getFragmentFactory(fragment, delegate);
    }

    public static ViewModelProvider.Factory wrapFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return getFragmentFactory(fragment, delegate);
    }
}
