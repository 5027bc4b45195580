/*
 * Binding base for a wallet dashboard list. It exposes the RecyclerView and a view-model slot
 * whose setter is left to a concrete binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnobex.wallet_dashboard.ui.PelleLioViewModel;

public abstract class PelleLioBinding extends ViewDataBinding {
	public PelleLioBinding(Object _bindingComponent, View _root, RecyclerView walletList) {
		super(_bindingComponent, _root, 0);
		this.walletList = walletList;
	}

	public final RecyclerView walletList;
	public PelleLioViewModel mViewModel;

	public abstract void setViewModel(PelleLioViewModel viewModel);

}
