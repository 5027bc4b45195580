/*
 * Hilt base for ListCryptoOrdersFragment that creates a fragment component on first use and
 * injects the fragment on its first attach. Each onAttach overload wraps the host context before
 * casting the component to ListCryptoOrdersInjector and injecting. The injected flag keeps further
 * attaches from injecting again. getContext and onGetLayoutInflater return that wrapper rather
 * than the plain host context, so lookups made through them go through the component.
 */
package app.crypto.orders;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galnobex.crypto_currencies.orders.ListCryptoOrdersFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltListCryptoOrdersFragment extends Fragment implements GeneratedComponentManager
{
	public boolean injected;
	public final Object componentLock;
	/**
	 * Volatile, paired with componentLock, so the lazy creation in generatedComponent publishes a
	 * complete manager across threads.
	 */
	public volatile FragmentComponentManager componentManager;
	public ViewComponentManager.FragmentContextWrapper componentContext;
	public boolean disableGetContext;
	
	public HiltListCryptoOrdersFragment()
	{
		componentLock = new Object();
		injected = false;
	}
	
	public HiltListCryptoOrdersFragment(int contentLayoutId)
	{
		super(contentLayoutId);
		componentLock = new Object();
		injected = false;
	}
	
	@Override
	public final Object generatedComponent()
	{
		if (componentManager == null)
		{
			synchronized (componentLock)
			{
				// Second null check inside the lock stops a racing thread from replacing a manager
				// that was just created.
				if (componentManager == null)
				{
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}
	
	@Override
	public final Context getContext()
	{
		// Gives null once detached, except when the get-context fix flag is disabled, in which
		// case the wrapper kept from the earlier attach is returned.
		if (super.getContext() == null && !disableGetContext)
		{
			return null;
		}
		initializeComponentContext();
		return componentContext;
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
		initializeComponentContext();
		if (!injected)
		{
			// Flag is set before the call, so only the first attach injects; the component must
			// implement ListCryptoOrdersInjector and this must be a ListCryptoOrdersFragment, or
			// the casts throw.
			injected = true;
			((ListCryptoOrdersInjector) generatedComponent()).injectListCryptoOrdersFragment((ListCryptoOrdersFragment) this);
		}
	}
	
	@Override
	public final void onAttach(Activity activity)
	{
		super.onAttach(activity);
		Context parentContext = componentContext;
		
		// If a wrapper already exists it must lead to the same activity; reattaching to another
		// activity fails the state check.
		boolean isValidContext = parentContext == null || FragmentComponentManager.findActivity(parentContext) == activity;
		Preconditions.checkState(isValidContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeComponentContext();
		if (!injected)
		{
			injected = true;
			((ListCryptoOrdersInjector) generatedComponent()).injectListCryptoOrdersFragment((ListCryptoOrdersFragment) this);
		}
	}
	
	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
	{
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// The cloned inflater carries the wrapper, so inflated views see the fragment component
		// through their context.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
	
	public final void initializeComponentContext()
	{
		if (componentContext == null)
		{
			// Runs once; the first wrapper and the flag read alongside it are kept for the
			// fragment's lifetime.
			componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}
}
