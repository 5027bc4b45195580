/*
 * Copies the retailers recycler view and empty-state view into the fragment's fields and nulls
 * both on unbind. A second unbind throws.
 */
package com.galnobex.ui.save.news.retailers.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnobex.R;
import com.galnobex.ui.customview.EmptyStateView;

public class RetailersFragment_ViewBinding implements Unbinder {
  public RetailersFragment target;

  public RetailersFragment_ViewBinding(RetailersFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent from the source view or the view has another type.
    // The quoted field names are used only in the error text.
    target.mRetailersRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.retailers_recycler_view, "field 'mRetailersRecyclerView'"), R.id.retailers_recycler_view, "field 'mRetailersRecyclerView'", RecyclerView.class);
    target.mEmptyStateView = Utils.castView(Utils.findRequiredView(source, R.id.retailers_empty_state_view, "field 'mEmptyStateView'"), R.id.retailers_empty_state_view, "field 'mEmptyStateView'", EmptyStateView.class);
  }

  @Override
  public final void unbind() {
    RetailersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means only the first unbind clears them.
    this.target = null;

    target.mRetailersRecyclerView = null;
    target.mEmptyStateView = null;
  }
}
