/*
 * Binds and releases the child views of an ExpenseTransactionView. The constructors look each view
 * up by id within source and store it in the matching field of target; unbind clears the stored
 * target and every field so the views can be released.
 */
package com.galnobex.ui.expenses.category_trxs;

import app.click.c_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnobex.R;

public class ExpenseTransactionView_ViewBinding implements Unbinder {
  private ExpenseTransactionView target;

  public ExpenseTransactionView_ViewBinding(ExpenseTransactionView target) {
    // Used when the target view is also the root to search, so it serves as both target and
    // source.
    this(target, target);
  }

  public ExpenseTransactionView_ViewBinding(ExpenseTransactionView target,
      View source) {
    this.target = target;

    target.vIcon = c_2.a(c_2.b(source, R.id.icon, "field 'vIcon'"), R.id.icon, "field 'vIcon'", ImageView.class);
    target.title = c_2.a(c_2.b(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.subtitle = c_2.a(c_2.b(source, R.id.subtitle, "field 'subtitle'"), R.id.subtitle, "field 'subtitle'", TextView.class);
    target.amount = c_2.a(c_2.b(source, R.id.amount, "field 'amount'"), R.id.amount, "field 'amount'", TextView.class);
    target.time = c_2.a(c_2.b(source, R.id.percent, "field 'time'"), R.id.percent, "field 'time'", TextView.class);
    target.vContainer = c_2.a(c_2.b(source, R.id.viewContainer, "field 'vContainer'"), R.id.viewContainer, "field 'vContainer'", LinearLayout.class);
    target.vHeaderText = c_2.a(c_2.b(source, R.id.transaction_group_date_text_view, "field 'vHeaderText'"), R.id.transaction_group_date_text_view, "field 'vHeaderText'", TextView.class);
    target.vFooter = c_2.b(source, R.id.viewFooter, "field 'vFooter'");
    target.vDivider = c_2.b(source, R.id.viewDivider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
    ExpenseTransactionView target = this.target;
    // A second unbind fails fast instead of silently doing nothing, since target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vIcon = null;
    target.title = null;
    target.subtitle = null;
    target.amount = null;
    target.time = null;
    target.vContainer = null;
    target.vHeaderText = null;
    target.vFooter = null;
    target.vDivider = null;
  }
}
