/*
 * Binding base for a utility-bill subscriptions list item. It holds the submit button, a message
 * text and four ContentLoadingContainer views, plus a provider variable set through the abstract
 * setProvider, and offers a helper that inflates the list-item layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galnobex.core.ui.view.content_loading_container.ContentLoadingContainer;
import com.galnobex.utility_bills.manage_providers.ui.SubscriptionItemState;

public abstract class ManageProvidersBinding extends ViewDataBinding {
	public ManageProvidersBinding(Object _bindingComponent, View _root, Button submitButton, ContentLoadingContainer loadingContainer, ContentLoadingContainer emptyContainer, TextView messageView, ContentLoadingContainer errorContainer, ContentLoadingContainer contentContainer) {
		// 6 is the local-field count passed to ViewDataBinding, which sizes the observed-field
		// slots a concrete binding can use.
		super(_bindingComponent, _root, 6);
		this.submitButton = submitButton;
		this.loadingContainer = loadingContainer;
		this.emptyContainer = emptyContainer;
		this.messageView = messageView;
		this.errorContainer = errorContainer;
		this.contentContainer = contentContainer;
	}

	public final Button submitButton;
	public final ContentLoadingContainer loadingContainer;
	public final ContentLoadingContainer emptyContainer;
	public final TextView messageView;
	public final ContentLoadingContainer errorContainer;
	public final ContentLoadingContainer contentContainer;
	public SubscriptionItemState mProvider;

	public abstract void setProvider(SubscriptionItemState provider);

	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

    public static ManageProvidersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns the binding DataBindingUtil builds for
        // layout_my_utility_bills_subscriptions_list_item, attached to parent only when
        // attachToParent is true.
        return DataBindingUtil.inflate(inflater, R.layout.layout_my_utility_bills_subscriptions_list_item, parent, attachToParent);
    }
}
