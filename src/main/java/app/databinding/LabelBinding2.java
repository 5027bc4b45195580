/*
 * Data binding that drives a single TextView from four inherited fields: a selected flag sets its
 * visibility, and three strings feed setLinkText. Each setter stores its value, sets one dirty
 * bit, notifies property observers and requests a rebind. executeBindings later takes and clears
 * the bits under the lock and updates only the view properties whose bits are set. The constructor
 * calls invalidateAll, which sets bit 0x10 so that the first pass applies everything.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import app.support2.LottieAndCacheHelper;
import app.text.spans.TextViewExtensionsKt;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class LabelBinding2 extends TextFieldsBinding {
    public long mDirtyFlags;
    
    private LabelBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, (TextView)array[0]);
        this.mDirtyFlags = -1L;
        this.valueText.setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    public LabelBinding2(final DataBindingComponent bindingComponent, final View view) {
        // One slot and no id map, so slot 0 is the root view itself, which is the TextView.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }
    
    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a setter that runs during
            // this pass marks a fresh bit for the next pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final boolean selected = this.selected;
        final String hint = this.hint;
        final String secondaryText = this.secondaryText;
        final String primaryText = this.primaryText;
        // 0x1E covers bits 0x2 to 0x10: the two strings, primaryText and the initial pass. For
        // example, setPrimaryText alone leaves 0x8, which passes this mask but not 0x11, so only
        // the text is rewritten and the visibility stays as it is.
        final long textDirty = mDirtyFlags & 0x1EL;
        if ((0x11L & mDirtyFlags) != 0x0L) {
            this.valueText.setVisibility(LottieAndCacheHelper.toVisibility(selected));
        }
        if (textDirty != 0L) {
            TextViewExtensionsKt.setLinkText(this.valueText, primaryText, secondaryText, hint);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public final void setHint(final String secondaryText) {
        // Stores into secondaryText and marks bit 0x4; setSecondaryText below is the setter that
        // writes hint, under bit 0x2.
        this.secondaryText = secondaryText;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(44);
        this.requestRebind();
    }
    
    @Override
    public final void setPrimaryText(final String primaryText) {
        this.primaryText = primaryText;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(42);
        this.requestRebind();
    }
    
    @Override
    public final void setSecondaryText(final String hint) {
        this.hint = hint;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(43);
        this.requestRebind();
    }
    
    @Override
    public final void setSelected(final boolean selected) {
        // Bit 0x1 reaches only the visibility update, because it lies outside the 0x1E text mask.
        this.selected = selected;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(17);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
