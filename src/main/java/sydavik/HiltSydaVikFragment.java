/*
 * Builds the fragment's Hilt component lazily and injects the fragment once, on its first attach.
 * initContext makes a context wrapper around the host context. getContext returns that wrapper,
 * and the layout inflater is cloned onto a wrapper for this fragment.
 */
package sydavik;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galnobex.kyc.pep.declaration.ui.SydaVikFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * What Hilt generates for the @AndroidEntryPoint SydaVikFragment (its Hilt_ base): the fragment's
 * graph, the injection on first attach, and the Hilt view-model factory behind `by viewModels()`.
 */
public abstract class HiltSydaVikFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created once by initContext; null until the first attach.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * When true, getContext still returns the wrapper after the host context is gone; when false,
     * getContext returns null in that case.
     */
    public boolean contextFallback;
    /**
     * Volatile so that the unlocked check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking, so only one manager is ever created even when threads race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextFallback) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        // Both attach overloads initialise and inject; the wrapper and injected guards keep a
        // second call from redoing either.
        super.onAttach(activity);
        initContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    private void inject() {
        if (!injected) {
            // Set before injecting, so a repeated attach injects only once.
            injected = true;
            ((SydaVikFragmentComponent) generatedComponent()).inject((SydaVikFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the cloned inflater get a context wrapper tied to this fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void initContext() {
        // Built only once; the fallback flag is read from the host context at that same moment.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
