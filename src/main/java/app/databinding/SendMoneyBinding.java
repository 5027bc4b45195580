/*
 * Binding for a form with a toolbar, account details, amount and description inputs, exchange rate
 * and fee texts, a loading indicator and a send button. Every view is found by id through viewIds.
 * All of them are passed to the parent constructor except the exchange rate LinearLayout, which is
 * cast and kept only as a local.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;
import com.galnobex.R;

/**
 * Binds no variables. executeBindings() only clears dirtyFlags, and onFieldChange() never marks anything dirty.
 */
public final class SendMoneyBinding extends FormBinding {

    /**
     * Slot numbers follow the order of ids in this table. Slot 0 is left for the root
     * ConstraintLayout, which is why mapBindings asks for 17 entries.
     */
    public static final SparseIntArray viewIds;

    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.main, 2);
        viewIds.put(R.id.ivBankAccount, 3);
        viewIds.put(R.id.tvName, 4);
        viewIds.put(R.id.tvIBAN, 5);
        viewIds.put(R.id.tvCurrency, 6);
        viewIds.put(R.id.tvBalance, 7);
        viewIds.put(R.id.etAmount, 8);
        viewIds.put(R.id.tvExchangeAmount, 9);
        viewIds.put(R.id.llExchangeRate, 10);
        viewIds.put(R.id.tvExchangeRate, 11);
        viewIds.put(R.id.tvFee, 12);
        viewIds.put(R.id.textDescriptionInfoLayout, 13);
        viewIds.put(R.id.etDescription, 14);
        viewIds.put(R.id.pbLoading, 15);
        viewIds.put(R.id.btSend, 16);
    }

    public SendMoneyBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 17, null, viewIds));
    }

    private SendMoneyBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // The parent takes the views in its own order, not slot order: button 16 first, then
        // amount 8, description 14, image 3, main 2, loader 15, description layout 13 and toolbar
        // 1, followed by the texts in slots 7, 6, 9, 11, 12, 5 and 4.
        super(component, view,
                (Button) bindings[16],
                (EditText) bindings[8],
                (AppCompatEditText) bindings[14],
                (AppCompatImageView) bindings[3],
                (ConstraintLayout) bindings[2],
                (CircularProgressIndicator) bindings[15],
                (TextInputLayout) bindings[13],
                (Toolbar) bindings[1],
                (TextView) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[9],
                (TextView) bindings[11],
                (TextView) bindings[12],
                (TextView) bindings[5],
                (TextView) bindings[4]);
        // Not stored, so neither this class nor the parent keeps a reference to the exchange rate
        // row.
        LinearLayout exchangeRateLayout = (LinearLayout) bindings[10];
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets dirtyFlags to 1, so hasPendingBindings() reports pending work until the first executeBindings() clears it.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value reads as pending, and 1 is the only value written after
            // construction.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int position, Object payload, int positionStart) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
