/*
 * Binds a template list item to a StateHolder: the count LiveData sets the avatar's image
 * resource, and the message LiveData sets the name text. A click on the root layout passes the
 * holder's toAddBusinessBusinessEvent to ConversionUtils.setUnitValue. setViewModel marks bit
 * 0x04, and executeBindings re-reads the LiveData the set bits call for and registers them in
 * slots 0 and 1, so value changes come back through onFieldChange. Flag bits: 0x01 count, 0x02
 * name, 0x04 view model, 0x08 full rebind.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.imageloader.ImageViewExtensionsKt;
import app.livedata.ConversionUtils;
import app.state.StateHolder;
import callback.ClickHandler;

import com.galnobex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TemplateItemBinding extends AvatarBinding implements ClickHandler.ClickCallback {

    /**
     * Only slot 3, the image card, is found by id; slots 0 to 2 come from the layout's binding
     * tags, which the constructor clears.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.cvTemplateImage, 3);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // dirty flags of pending bindings
    public long dirtyFlags = -1;
    // listeners
    @NonNull
    public final ClickHandler clickListener;


    public TemplateItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private TemplateItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (CircleImageView) bindings[1], (TextView) bindings[2]);
        CardView templateImage = (CardView) bindings[3];
        // initialize views
        avatar.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        nameView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        clickListener = new ClickHandler(this, 1);
        // Must run last. It sets the full-rebind bit, and only that bit attaches the click
        // listener on the first executeBindings() pass.
        invalidateAll();
    }

    /**
     * The holder is read once into a local, so the check and the call see the same object. With no
     * holder a click does nothing, and viewId is not read.
     */
    @Override
    public final void onClick(int viewId) {
        StateHolder stateHolder = viewModel;
        boolean hasViewModel = (stateHolder != null);
        if (hasViewModel) {
            ConversionUtils.setUnitValue(stateHolder.toAddBusinessBusinessEvent);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so bits set while binding runs trigger
        // another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final @Nullable StateHolder holder = viewModel;
        String nameData = null;
        int countData = 0;
        if ((0x0FL & dirtyFlags) != 0) {


            // 0x0D means count, view model or full rebind. Example: after setViewModel alone the
            // flags are 0x04, which matches both 0x0D and 0x0E, so both LiveData are fetched from
            // the new holder.
            if ((dirtyFlags & 0x0DL) != 0) {


                @Nullable LiveData countData2 = null;
				if (holder != null) {
					countData2 = holder.getCountData();
				}
                // Moves observer slot 0 onto the current LiveData, or drops it when that is null;
                // the observation needs a lifecycle owner set on the binding.
                updateLiveDataRegistration(0, countData2);


                @Nullable Integer countValue = null;
				if (countData2 != null) {
					countValue = (Integer) countData2.getValue();
				}
				// safeUnbox turns a null Integer into 0, so a missing holder, a missing LiveData
				// or a null value all give resource 0.
				countData = ViewDataBinding.safeUnbox(countValue);
            }
            if ((dirtyFlags & 0x0EL) != 0) {


                @Nullable LiveData nameData2 = null;
				if (holder != null) {
					nameData2 = holder.getMessageData();
				}
                updateLiveDataRegistration(1, nameData2);


				if (nameData2 != null) {
					nameData = (String) nameData2.getValue();
				}
            }
        }
        // Uses the same mask as the read above, so countData is never the unread default here.
        if ((dirtyFlags & 0x0DL) != 0) {
            ImageViewExtensionsKt.setResourceImage(avatar, countData);
        }
        if ((dirtyFlags & 0x08L) != 0) {
            rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x0EL) != 0) {
            TextViewBindingAdapter.setText(nameView, nameData);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * 0x08 is part of every mask, so one full pass refreshes both views and attaches the click
     * listener.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x08L;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the count LiveData and slot 1 the message LiveData; returning true asks the base
     * class to rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object dataObject, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCountData((LiveData) dataObject, fieldId);
            case 1 :
                return onChangeNameData((LiveData) dataObject, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts as a change; it sets bit 0x01, which refreshes the avatar but not the
     * name.
     */
    private boolean onChangeCountData(LiveData countData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }
    private boolean onChangeNameData(LiveData nameData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Bit 0x04 makes the next pass re-read both LiveData from the new holder; listeners receive
     * property id 55 before the rebind is requested.
     */
    @Override
    public final void setViewModel(@Nullable StateHolder variable) {
        this.viewModel = variable;
        synchronized (this) {
            dirtyFlags |= 0x04L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
