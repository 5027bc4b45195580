/*
 * Binds a card-management screen: the model's header text and icon go onto the message view, the
 * loading flag sets the root's visibility, and button taps call the model. setModel and setLoading
 * set dirty bits and request a rebind. Observed LiveData changes set bits through onFieldChange.
 * executeBindings takes and clears the bits under the lock, then updates only the views whose
 * inputs changed.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.physicalcard.viewmodel.CardViewModel;
import app.support2.LottieAndCacheHelper;
import app.text.spans.TextViewExtensionsKt;
import callback.ClickHandler;
import com.galnobex.R;

public final class ManageCardBinding extends LoadingButtonBinding implements ClickHandler.ClickCallback {

    /**
     * Extra view ids resolved into slots 3 and 4; slots 0 to 2 hold the root layout, a text view
     * and a button.
     */
    public static final SparseIntArray idIndexes;
    @Nullable
    public final ClickHandler clickListener;
    /**
     * Bits: 0x1 header LiveData changed, 0x2 icon LiveData changed, 0x4 loading set, 0x8 model
     * set, 0x10 full invalidation. Starts at -1, with every bit set, until the constructor's
     * invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;

    static {
        idIndexes = new SparseIntArray();
        idIndexes.put(R.id.tvManageYourCard, 3);
        idIndexes.put(R.id.tvFees, 4);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public ManageCardBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, idIndexes));
    }

    private ManageCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (Button) bindings[2], (TextView) bindings[1]);
        final TextView feesView = (TextView) bindings[4];
        final TextView manageTitleView = (TextView) bindings[3];
        this.actionButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Created once the views are in place, with this binding as callback and 1 as its id;
        // executeBindings attaches it to the button.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x10, so this refreshes all views and
            // attaches the click listener.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object _other, final int _fieldId) {
        // Local ids match the updateLiveDataRegistration calls: 0 is the header text LiveData and
        // 1 is the icon LiveData. Any other id reports no change.
        switch (localFieldId) {
            case 0: {
                return onChangeModelHeaderText((LiveData<String>) _other, _fieldId);
            }
            case 1: {
                return onChangeModelIcon((LiveData<Integer>) _other, _fieldId);
            }
        }
        return false;
    }

    private boolean onChangeModelHeaderText(LiveData<String> ModelHeaderText, int fieldId) {
        // Only field id 0, the whole-value change, marks the header bit. Returning true lets a
        // rebind be scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelIcon(LiveData<Integer> ModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so changes that arrive during this pass
            // set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loading = this.loading;
        CardViewModel model = this.model;

        long dirtyFlagsAndLoading = dirtyFlags & 0x14L;
        int iconRes = 0;
        String modelHeaderTextGet = null;
        Integer modelIconGet = null;
        // 0x1b covers the header, icon, model and full-invalidation bits; the model is read only
        // when one of them is set.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<String> modelHeaderText = null;

                if (model != null) {
                    // read model.headerText
                    modelHeaderText = model.getHeaderText();
                }
                // Registers the header LiveData under local id 0, which onFieldChange maps back to
                // bit 0x1. With a null model, null is registered.
                updateLiveDataRegistration(0, modelHeaderText);

                if (modelHeaderText != null) {
                    // read model.headerText.getValue()
                    modelHeaderTextGet = modelHeaderText.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<Integer> modelIcon = null;

                if (model != null) {
                    // read model.icon
                    modelIcon = model.getIcon();
                }
                updateLiveDataRegistration(1, modelIcon);

                if (modelIcon != null) {
                    // read model.icon.getValue()
                    modelIconGet = modelIcon.getValue();
                }


                // read safeUnbox(model.icon.getValue())
                iconRes = safeUnbox(modelIconGet);
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.actionButton.setOnClickListener(clickListener);
        }
        // Example: after setLoading(true) alone, the flags are 0x4. Only this branch runs, because
        // 0x4 & 0x1b is 0, so the model is not read and the text and icon stay as they were.
        if (dirtyFlagsAndLoading != 0) {

            this.rootLayout.setVisibility(LottieAndCacheHelper.toVisibility(loading));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.messageText, modelHeaderTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewExtensionsKt.setStartDrawable(this.messageText, iconRes);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        final CardViewModel model = this.model;
        // model != null
        boolean modelJavaLangObjectNull = (model) != (null);
        // Taps before a model is set do nothing; sourceId is ignored.
        if (modelJavaLangObjectNull) {


            model.onManageCardClicked();
        }
    }
    @Override
    public final void setModel(@Nullable CardViewModel Model) {
        this.model = Model;
        synchronized (this) {
            // Model bit 0x8 makes executeBindings reread both LiveData values and register them
            // again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public final void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable is set through this generic path; setModel
        // and setLoading are the way in.
        return false;
    }
}
