/*
 * Hilt base for CreditDetailsFragment that creates its fragment component lazily and injects the
 * fragment once, on the first attach. Either onAttach overload first builds a context wrapper
 * around the host context, then casts the component to CreditDetailsInjector and injects. The
 * injected flag makes later attaches skip injection. getContext and the layout inflater hand out
 * that wrapper instead of the raw host context, so code using them resolves through the component.
 */
package app.credits2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galnobex.credits.details.ui.CreditDetailsFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltCreditDetailsFragment extends Fragment implements GeneratedComponentManager
{
	public boolean injected;
	public final Object componentLock;
	/**
	 * Volatile so that the double-checked creation in generatedComponent shows a fully built
	 * manager to other threads.
	 */
	public volatile FragmentComponentManager componentManager;
	public ViewComponentManager.FragmentContextWrapper componentContext;
	public boolean disableGetContext;
	
	public HiltCreditDetailsFragment()
	{
		componentLock = new Object();
		injected = false;
	}
	
	public HiltCreditDetailsFragment(int contentLayoutId)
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
				// Checked again under the lock so two threads that both saw null do not build two
				// managers.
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
		// While detached this returns null, unless the get-context fix flag is disabled; then the
		// cached wrapper from an earlier attach is returned instead.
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
			// Set before injecting so a repeated attach does not inject twice; the casts require
			// the component to implement CreditDetailsInjector and this object to be a
			// CreditDetailsFragment.
			injected = true;
			((CreditDetailsInjector) generatedComponent()).injectCreditDetailsFragment((CreditDetailsFragment) this);
		}
	}
	
	@Override
	public final void onAttach(Activity activity)
	{
		super.onAttach(activity);
		Context parentContext = componentContext;
		
		// A wrapper from an earlier attach must belong to this same activity; a fragment
		// reattached to a different activity fails the check.
		boolean isValidContext = parentContext == null || FragmentComponentManager.findActivity(parentContext) == activity;
		Preconditions.checkState(isValidContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeComponentContext();
		if (!injected)
		{
			injected = true;
			((CreditDetailsInjector) generatedComponent()).injectCreditDetailsFragment((CreditDetailsFragment) this);
		}
	}
	
	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
	{
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Cloning the inflater around the wrapper gives views inflated by this fragment the
		// fragment component as their context.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
	
	public final void initializeComponentContext()
	{
		// Built only once; later calls keep the first wrapper, and the flag is read only at that
		// time.
		if (componentContext == null)
		{
			componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}
}
