/*
 * Abstract data-binding holder for a dialog-style layout with a toolbar, title and message text, a
 * check box and a positive button, plus a CreditLimitViewModel variable. The constructor only
 * stores the five views it is handed, and a concrete subclass implements setViewModel and the
 * binding logic. The static inflate method goes through DataBindingUtil, which creates the
 * concrete binding for the layout resource named there.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import creditlimit2.CreditLimitViewModel;

public abstract class DialogToolbarBinding extends ViewDataBinding {
  public static final int NONE;

  public final CheckBox checkBox;

  public final Button positiveButton;

  public final Toolbar toolbar;

  public final TextView messageText;

  public final TextView titleText;

  public CreditLimitViewModel viewModel;

  static {
    NONE = 0;
  }

  public DialogToolbarBinding(Object _bindingComponent, View _root, Button positiveButton,
      CheckBox checkBox, Toolbar toolbar, TextView titleText, TextView messageText) {
    // Reserves two local observable field slots, so the subclass's registrations use slot ids 0
    // and 1.
    super(_bindingComponent, _root, 2);
    this.positiveButton = positiveButton;
    this.checkBox = checkBox;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public abstract void setViewModel(CreditLimitViewModel viewModel);

  /**
   * attachToParent goes straight to DataBindingUtil; when true the inflated root is added to
   * parent.
   */
  public static DialogToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, com.galnobex.R.layout.fragment_credit_limit_application, parent, attachToParent);
  }
}
