/*
 * Binds and releases the card and transaction views of a TransactionViewHolder. ButterKnife calls
 * the constructor with the holder and its item view, and each view is found by id under that
 * source; unbind nulls both fields and fails if called again.
 */
package com.galnobex.ui.expenses.category_trxs;

import app.click.c_2;

import android.view.View;

import butterknife.Unbinder;

import com.github.captain_miao.optroundcardview.OptRoundCardView;
import com.galnobex.R;

public class TransactionViewHolder_ViewBinding implements Unbinder {
  private TransactionViewHolder target;

  public TransactionViewHolder_ViewBinding(TransactionViewHolder target,
      View source) {
    this.target = target;

    target.vTransactionParent = c_2.a(c_2.b(source, R.id.viewTransactionParent, "field 'vTransactionParent'"), R.id.viewTransactionParent, "field 'vTransactionParent'", OptRoundCardView.class);
    target.vTransaction = c_2.a(c_2.b(source, R.id.viewTransaction, "field 'vTransaction'"), R.id.viewTransaction, "field 'vTransaction'", ExpenseTransactionView.class);
  }

  @Override
  public void unbind() {
    TransactionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTransactionParent = null;
    target.vTransaction = null;
  }
}
