/*
 * Binds a TextIconItem to one TextView: its text LiveData becomes the view's text and its iconRes
 * LiveData becomes the start drawable. Bit 1 marks an icon change, bit 2 a text change, bit 4 a
 * new item and bit 8 a full invalidate. Each view update runs only when its own bit, the item bit
 * or the invalidate bit is set.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.lifecycle.LiveData;

import app.text.spans.TextViewExtensionsKt;
import items.TextIconItem;

public final class TextIconBinding extends SingleTextBinding6 {

    public long dirtyFlags = -1L;

    public TextIconBinding(DataBindingComponent bindingComponent, View view) {
        // There are no includes and no id lookups, so both slots come from tagged views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    // Receives the views mapped from the layout before the superclass is initialised.
    private TextIconBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        textView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        TextIconItem textIconItem = item;
        int iconRes = 0;
        String text = null;
        if ((0xfL & dirty) != 0L) {
            // 0xd is 8, 4 and 1: a pass raised only by an icon change has dirty 1, so this block
            // runs, the text block (0xe) is skipped and the view keeps its text.
            if ((dirty & 0xdL) != 0L) {
                LiveData iconResData;
                if (textIconItem != null) {
                    iconResData = textIconItem.iconRes;
                } else {
                    iconResData = null;
                }
                updateLiveDataRegistration(0, iconResData);
                // A null item or unset value unboxes to 0, and that 0 is then passed to
                // setStartDrawable.
                iconRes = ViewDataBinding.safeUnbox(iconResData != null ? (Integer) iconResData.getValue() : null);
            }
            if ((dirty & 0xeL) != 0L) {
                LiveData textData;
                if (textIconItem != null) {
                    textData = textIconItem.text;
                } else {
                    textData = null;
                }
                // Slot 1 follows the current item's text; a null item passes null and drops the
                // previous observer.
                updateLiveDataRegistration(1, textData);
                if (textData != null) {
                    text = (String) textData.getValue();
                }
            }
        }
        if ((dirty & 0xeL) != 0L) {
            TextViewBindingAdapter.setText(textView, text);
        }
        if ((dirty & 0xdL) != 0L) {
            TextViewExtensionsKt.setStartDrawable(textView, iconRes);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in both 0xd and 0xe, so this one bit redraws both text and icon.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        boolean z = false;
        // Slot 0 (iconRes) sets bit 1 and slot 1 (text) sets bit 2; other slots and any fieldId
        // other than 0 are ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            LiveData data = (LiveData) obj;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 2L;
                    z = true;
                }
            }
            return z;
        }
        LiveData data = (LiveData) obj;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                z = true;
            }
        }
        return z;
    }

    @Override
    public final void setItem(TextIconItem textIconItem) {
        item = textIconItem;
        synchronized (this) {
            // Bit 4 re-reads both LiveData from the new item and moves both registrations.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
