/*
 * Hilt fragment base for the sell-crypto screen. It builds its component manager on first demand,
 * wraps the fragment's context, and injects only on the first attach of each instance. getContext
 * and both onAttach overloads rely on ensureContextWrapper, which creates the wrapper once and
 * then reuses it. generatedComponent guards creation of the manager with double-checked locking on
 * componentLock, whereas the injected flag is read and written with no lock at all.
 */
package app.trade.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galnobex.crypto_currencies.trade_crypto.SellCryptoFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class SellCryptoFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextAttached;
    /**
     * Declared volatile so that a thread seeing a non-null value outside the lock also sees the
     * manager fully initialized.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Flipped before inject() is called, so injection is never attempted twice on one instance,
     * even after inject throws.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Yields null only if the fragment has no context and contextAttached is false; otherwise
        // callers always get the wrapper, never the plain context.
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed through DefaultViewModelFactories, so view models
        // requested here use the factory it returns.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            SellCryptoEntryPoint entryPoint = (SellCryptoEntryPoint) generatedComponent();
            // The cast to SellCryptoFragment throws ClassCastException for any other subclass,
            // before inject is reached.
            SellCryptoFragment fragment = (SellCryptoFragment) this;
            entryPoint.inject();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment see a wrapped context; cloneInContext leaves the parent
        // inflater as it was.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureContextWrapper() {
        // The wrapper is created on the first call only; a second attach reuses it, and the
        // Activity overload of onAttach verifies that this reuse matches the new activity.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // contextAttached takes the result of the get-context fix check; while it is true,
            // getContext hands back the wrapper even after the fragment's own context is null.
            this.contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public SellCryptoFragmentBase() {
    }

    public SellCryptoFragmentBase(int i) {
        super(i);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        // If a wrapper already exists from an earlier attach, it must lead back to this same
        // activity; otherwise the precondition fails with the given message.
        Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            SellCryptoEntryPoint entryPoint = (SellCryptoEntryPoint) generatedComponent();
            SellCryptoFragment fragment = (SellCryptoFragment) this;
            entryPoint.inject();
        }
    }
}
