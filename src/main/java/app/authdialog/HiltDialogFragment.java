/*
 * Attaches a Hilt component to an AuthorizationDialogFragment subclass: a lazily created,
 * lock-guarded FragmentComponentManager supplies the component, ensureContext caches one
 * FragmentContextWrapper, and the layout inflater is rewrapped on each call. On the first attach
 * through either onAttach overload, the component is cast to DialogInjector and handed this
 * fragment as a BaseAuthorizationDialogFragment, so a concrete subclass that is not one fails with
 * ClassCastException at that point.
 */
package app.authdialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.common.AppHelpers;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.galnobex.security.authentication.dialog.AuthorizationDialogFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltDialogFragment extends AuthorizationDialogFragment
        implements GeneratedComponentManager<Object>
{

    public volatile FragmentComponentManager componentManager;
    public final    Object          componentLock = new Object();
    public boolean contextReady;
    public               ViewComponentManager.FragmentContextWrapper fragmentContext;

    public boolean injected = false;

    public HiltDialogFragment()
    {
        super();
    }

    public final void ensureContext()
    {
        // Built only once; later calls reuse the cached wrapper even if the underlying context has
        // changed.
        if (this.fragmentContext == null) {
            Context context = super.getContext();
            this.fragmentContext =
                    (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent()
    {
        // Double-checked locking: the unlocked read is cheap after the first call, and the second
        // read inside the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext()
    {
        // Before the first attach both checks fail, so callers get null instead of a wrapper
        // around a null context.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureContext();
        return this.fragmentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        ensureContext();
        // The flag flips before inject runs, so a repeated or re-entrant attach does not inject
        // twice.
        if (!this.injected) {
            this.injected = true;
            ((DialogInjector) generatedComponent()).inject(
                    (BaseAuthorizationDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContext =
                this.fragmentContext;
        // Fails when an existing wrapper belongs to a different activity, as happens when a
        // retained fragment is attached again elsewhere.
        AppHelpers.checkState(
                fragmentContext == null
                        || FragmentComponentManager.findActivity(fragmentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        if (!this.injected) {
            this.injected = true;
            ((DialogInjector) generatedComponent()).inject(
                    (BaseAuthorizationDialogFragment) this);
        }
    }
}
