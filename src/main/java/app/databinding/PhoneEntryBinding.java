/*
 * Data binding for the phone entry screen whose only bound behavior is enabling link movement on
 * one TextView. sViewsWithIds places the screen's views by id in slots 2 to 10, while slot 1 holds
 * the tagged TextView passed to TextOnlyBinding. The constructor casts each slot, tags the root,
 * then invalidateAll sets bit 0x1. The first executeBindings then calls enableLinkMovement once
 * and clears the mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galnobex.R;
import com.galnobex.ui.payment.custom_view.PhoneInputView;
import app.text.spans.TextViewExtensionsKt;

public final class PhoneEntryBinding extends TextOnlyBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each slot number must stay below the 11 passed to mapBindings; these ids take slots 2 to
        // 10, leaving 0 for the root and 1 for the tagged TextView.
        sViewsWithIds.put(R.id.mainScreen, 2);
        sViewsWithIds.put(R.id.vTitle, 3);
        sViewsWithIds.put(R.id.vSecondaryTitle, 4);
        sViewsWithIds.put(R.id.ivLogo, 5);
        sViewsWithIds.put(R.id.vInitialTitle, 6);
        sViewsWithIds.put(R.id.tvEnterPhoneNum, 7);
        sViewsWithIds.put(R.id.phoneInput, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
        sViewsWithIds.put(R.id.btnContinue, 10);
    }
    public long mDirtyFlags = -1L;

    public PhoneEntryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private PhoneEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        // checks the types of the remaining bound views
        Button btnContinue = (Button) bindings[10];
        ImageView ivLogo = (ImageView) bindings[5];
        ConstraintLayout mainScreen = (ConstraintLayout) bindings[2];
        PhoneInputView phoneInput = (PhoneInputView) bindings[8];
        CircularProgressIndicator progressBar = (CircularProgressIndicator) bindings[9];
        TextView tvEnterPhoneNum = (TextView) bindings[7];
        TextView vInitialTitle = (TextView) bindings[6];
        TextView vSecondaryTitle = (TextView) bindings[4];
        ConstraintLayout vTitle = (ConstraintLayout) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the layout tag on the bound TextView, as is done for the root layout.
        this.textView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Bit 0x1 is set only by invalidateAll, so link movement is reapplied only after a full
        // invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewExtensionsKt.enableLinkMovement(this.textView);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables: every id is refused.
        return false;
    }
}
