/*
 * Binds a top-up fee layout to a TopUpBrivatecViewModel: the text view shows the item's public
 * token, and two ClickHandler ids route clicks back into onClick. setItem and token LiveData
 * changes set dirty bits and request a rebind. executeBindings then takes and clears those bits
 * under the lock, re-registers the token LiveData and updates only what the bits select. Bit 1 is
 * a token change, bit 2 a new item and bit 4 the full bind that invalidateAll sets.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import app.events.EventEmitter;
import app.topup.brivatec2.TopUpBrivatecViewModel;
import com.galnobex.R;

public final class BrivaTecFeeBinding extends ButtonTextBinding3 implements ClickHandler.ClickCallback {

    /**
     * Maps layout view ids to slots in the array that mapBindings fills; slot 0 is the root, slot
     * 1 the text view and slot 2 the button, none of which appear in this table.
     */
    public static final SparseIntArray brivaTecFeeIds = new SparseIntArray();
    static {
        brivaTecFeeIds.put(R.id.ivBrivatec, 3);
        brivaTecFeeIds.put(R.id.tvBrivatecTitle, 4);
        brivaTecFeeIds.put(R.id.viewBrivatecCode, 5);
        brivaTecFeeIds.put(R.id.tvBrivatecCodeTitle, 6);
        brivaTecFeeIds.put(R.id.divider, 7);
        brivaTecFeeIds.put(R.id.tvBrivatecFee, 8);
    }
    public final ClickHandler textClickListener;
    public final ClickHandler buttonClickListener;
    /**
     * Starting at -1 sets every bit, so the binding reports pending work until the constructor's
     * invalidateAll replaces the value with 4.
     */
    public long dirtyFlags = -1L;

    public BrivaTecFeeBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root, the text view, the button and the six ids from brivaTecFeeIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, brivaTecFeeIds));
    }

    private BrivaTecFeeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[2], (TextView) bindings[1]);
        View divider = (View) bindings[7];
        ImageView terminalImage = (ImageView) bindings[3];
        TextView codeTitleText = (TextView) bindings[6];
        TextView feeText = (TextView) bindings[8];
        TextView titleText = (TextView) bindings[4];
        ConstraintLayout codeLayout = (ConstraintLayout) bindings[5];
        this.button.setTag(null);
        ConstraintLayout rootView = (ConstraintLayout) bindings[0];
        rootView.setTag(null);
        this.textView.setTag(null);
        // Stores this binding on the root under the library's dataBinding key, so the binding can
        // later be looked up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Ids 1 and 2 come back through onClick and must match its branches.
        this.textClickListener = new ClickHandler(this, 1);
        this.buttonClickListener = new ClickHandler(this, 2);
        // Sets bit 4 and requests a rebind, so the first executeBindings attaches both click
        // listeners and fills in the token text.
        invalidateAll();
    }

    @Override

    public void onClick(int i) {
        // mItem is read at click time, so the listeners never need rebinding. Id 1 copies the
        // current token into the item's message LiveData and id 2 emits the item's navigation
        // event; a null item or any other id does nothing.
        TopUpBrivatecViewModel item = this.mItem;
        if (i != 1) {
            if (i == 2 && item != null) {
                EventEmitter.emit(item.getNavigationEvent());
            }
        } else if (item != null) {
            Object token = item.getPublicToken().getValue();
            item.getMessage().setValue((String) token);
        }
    }

    @Override

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 4 alone already falls inside every mask in
            // executeBindings.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override

    public boolean onFieldChange(int localFieldId, Object object, int sourceId) {
        // Only local field 0, the token LiveData registered in executeBindings, is observed, and
        // sourceId 0 marks a value change; returning true asks the library to rebind.
        if (localFieldId != 0) {
            return false;
        }
        LiveData publicToken = (LiveData) object;
        if (sourceId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override

    public void setItem(TopUpBrivatecViewModel topUpBrivatecViewModel) {
        this.mItem = topUpBrivatecViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Announces the item's property id to anyone observing this binding, then schedules the
        // rebind that picks up the new token LiveData.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TopUpBrivatecViewModel topUpBrivatecViewModel = this.mItem;
        String token = null;
        // Mask 7 covers all three bits. Re-registering field 0 moves observation to the current
        // item's LiveData, or drops it when the item is null; for example setItem(vm) gives dirty
        // 2, and 2 & 7 is non-zero, so the token is re-read.
        if ((dirty & 7) != 0) {
            LiveData publicToken = (topUpBrivatecViewModel != null ? topUpBrivatecViewModel.getPublicToken() : null);
            updateLiveDataRegistration(0, publicToken);
            if (publicToken != null) {
                token = (String) publicToken.getValue();
            }
        }
        // The ClickHandlers are final and fixed, so they are attached only on the full bind.
        if ((dirty & 4) != 0) {
            this.button.setOnClickListener(this.buttonClickListener);
            this.textView.setOnClickListener(this.textClickListener);
        }
        if ((dirty & 7) != 0) {
            TextViewBindingAdapter.setText(this.textView, token);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding accepts no variable id, so any call reports that nothing was set.
        return false;
    }
}
