/*
 * Binds a card-management layout to a CardViewModel and a loading flag. The model's card message
 * and card drawable LiveData are observed in slots 0 and 1. setModel(), setLoading() and
 * onFieldChange() OR bits into dirtyFlags and request a rebind, and executeBindings() clears the
 * flags and updates only the views whose bits are set. Clicks on the action button reach
 * onClick(), which forwards them to the model's onActionClicked() when a model is set.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.physicalcard.viewmodel.CardViewModel;
import app.text.spans.TextViewExtensionsKt;
import app.support2.LottieAndCacheHelper;
import callback.ClickHandler;

import com.galnobex.R;

/**
 * messageText and actionButton come from LoadingButtonBinding through the super call; this class
 * adds the ConstraintLayout root and the click handler.
 */
public final class ManageCardBinding2 extends LoadingButtonBinding implements ClickHandler.ClickCallback {
    /**
     * R.id.tvManageYourCard goes to slot 3 and R.id.tvFees to slot 4 of the five slots.
     */
    public static final SparseIntArray viewIdIndexes;
    /**
     * Slot 0; its visibility follows the loading flag.
     */
    public final ConstraintLayout constraintRoot;
    public final ClickHandler clickListener;
    /**
     * Bits: 0x1 card message, 0x2 card drawable, 0x4 loading, 0x8 new model, 0x10 full rebind from
     * invalidateAll(). The constructor replaces the starting -1 with 0x10.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparse = new SparseIntArray();
        viewIdIndexes = sparse;
        sparse.put(R.id.tvManageYourCard, 3);
        viewIdIndexes.put(R.id.tvFees, 4);
    }

    public ManageCardBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndexes));
    }

    private ManageCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 must be a Button and slot 1 a TextView, passed to the superclass in that order.
        super(bindingComponent, root,
                (Button) bindings[2],
                (TextView) bindings[1]);
        TextView feesText = (TextView) bindings[4];
        TextView manageYourCardText = (TextView) bindings[3];

        this.actionButton.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.messageText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * The position is ignored, and with no model set the click does nothing.
     */
    @Override
    public final void onClick(int position) {
        CardViewModel viewModel = this.model;
        boolean vmNotNull = (viewModel != null);
        if (vmNotNull) {
            viewModel.onActionClicked();
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        boolean loadingValue;
        synchronized (this) {
            // Taking and clearing in one locked step keeps a flag set during this pass for the
            // next one.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        loadingValue = this.loading;
        CardViewModel viewModel = this.model;
        int DrawableValue = 0;
        String cardMessageLiveValue = null;

        // Example: setLoading(true) alone sets 0x4; 0x4 & 0x1b is 0, so neither LiveData is read,
        // and the only setter that runs is the visibility one (mask 0x14).
        if ((flags & 0x1bL) != 0L) {
            // 0x19 is the message bit 0x1, the new-model bit 0x8 or the full-rebind bit 0x10.
            if ((flags & 0x19L) != 0L) {
                LiveData<String> cardMessageLive = null;
                if (viewModel != null) cardMessageLive = viewModel.getCardMessage();
                // Passing null when there is no model removes the observer from an earlier model's
                // message.
                updateLiveDataRegistration(0, cardMessageLive);

                if (cardMessageLive != null) {
                    cardMessageLiveValue = cardMessageLive.getValue();
                } else {
                    cardMessageLiveValue = null;
                }
            }
            if ((flags & 0x1aL) != 0L) {
                LiveData<Integer> cardDrawableLive = null;
                if (viewModel != null) cardDrawableLive = viewModel.getCardDrawable();
                updateLiveDataRegistration(1, cardDrawableLive);

                Integer cardDrawableValue = null;
                if (cardDrawableLive != null) cardDrawableValue = cardDrawableLive.getValue();
                // A null drawable id unboxes to 0, and that 0 is what setStartDrawable receives.
                DrawableValue = ViewDataBinding.safeUnbox(cardDrawableValue);
            }
        }

        // The click handler is set only on a full rebind; a new model needs no new handler because
        // onClick() reads this.model each time.
        if ((0x10L & flags) != 0L) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
        // 0x14 is a loading change or a full rebind; a new model alone leaves the visibility as it
        // is.
        if ((0x14L & flags) != 0L) {
            ConstraintLayout layout = this.constraintRoot;
            layout.setVisibility(LottieAndCacheHelper.toVisibility(loadingValue));
        }
        if ((flags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.messageText, cardMessageLiveValue);
        }
        if ((flags & 0x1aL) != 0L) {
            TextView cardDrawableTextView = this.messageText;
            TextViewExtensionsKt.setStartDrawable(cardDrawableTextView, DrawableValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean nz;
        synchronized (this) {
            nz = (this.dirtyFlags != 0L);
        }
        return nz;
    }

    @Override
    public final void invalidateAll() {
        // Assigns instead of OR-ing. 0x10 alone passes every mask in executeBindings(), so all parts are
        // rebound.
        synchronized (this) {
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Slot 0 (message) sets 0x1 and slot 1 (drawable) sets 0x2, but only when the third argument
     * is 0; anything else returns false, so no rebind is scheduled.
     */
    @Override
    public final boolean onFieldChange(int index, Object obj, int id) {
        boolean changed = false;
        switch (index) {
            case 0:
                if (id == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                        changed = true;
                    }
                }
                break;
            case 1:
                if (id == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        changed = true;
                    }
                }
                break;
        }
        return changed;
    }

    @Override
    public final void setModel(CardViewModel parameter) {
        // 0x8 makes the next pass re-read both LiveData from the new model; visibility and the
        // click handler are left alone.
        this.model = parameter;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void setLoading(boolean parameter) {
        // 0x4 affects only constraintRoot's visibility.
        this.loading = parameter;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
