/*
 * Data binding for a card that holds a Material text input layout and its edit field. Three
 * inherited values drive it: loading sets the card's visibility, the value stored by setTitle
 * becomes the input layout's hint, and the value stored by setSubtitle becomes the edit field's
 * text. The setters mark bits 0x1, 0x4 and 0x2 respectively and request a rebind. Bit 0x8, set by
 * invalidateAll, is in every mask, so the first pass applies all three.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.support2.LottieAndCacheHelper;

public final class TextInputCardBinding extends TitledBinding
{
    public final CardView cardView;
    public final TextInputLayout inputLayout;
    public final TextInputEditText inputField;
    public long mDirtyFlags;
    
    public TextInputCardBinding(final DataBindingComponent bindingComponent, final View view) {
        // Three tagged slots and no id map: the card is slot 0, the layout slot 1 and the edit
        // field slot 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }
    
    private TextInputCardBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view);
        // The -1 is replaced by invalidateAll's single initial bit before any pass runs.
        this.mDirtyFlags = -1L;
        this.cardView = (CardView)array[0];
        this.cardView.setTag((Object)null);
        this.inputLayout = (TextInputLayout)array[1];
        this.inputLayout.setTag((Object)null);
        this.inputField = (TextInputEditText)array[2];
        this.inputField.setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long mDirtyFlags = 0L;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final boolean loading = this.loading;
        final String title = this.title;
        final String subtitle = this.subtitle;
        // 0xA is bits 0x2 and 0x8, 0xC is bits 0x4 and 0x8, and 0x9 is bits 0x1 and 0x8. For
        // example, setTitle("Card") stores "Card" in subtitle and sets 0x4. That bit passes only
        // 0xC, so the next pass calls inputLayout.setHint("Card") and leaves the card and the
        // field alone.
        final long titleDirty = mDirtyFlags & 0xAL;
        final long subtitleDirty = mDirtyFlags & 0xCL;
        if ((mDirtyFlags & 0x9L) != 0x0L) {
            this.cardView.setVisibility(LottieAndCacheHelper.toVisibility(loading));
        }
        if (subtitleDirty != 0L) {
            this.inputLayout.setHint(subtitle);
        }
        if (titleDirty != 0L) {
            TextViewBindingAdapter.setText(this.inputField, title);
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
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public final void setLoading(final boolean loading) {
        this.loading = loading;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(56);
        this.requestRebind();
    }
    
    @Override
    public final void setSubtitle(final String title) {
        // Writes the title field under bit 0x2, which the 0xA mask routes to the edit field's
        // text.
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(29);
        this.requestRebind();
    }
    
    @Override
    public final void setTitle(final String subtitle) {
        // Writes the subtitle field under bit 0x4, which the 0xC mask routes to the input layout's
        // hint.
        this.subtitle = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(23);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
