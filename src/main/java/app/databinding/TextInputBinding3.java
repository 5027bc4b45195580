/*
 * Two-way binds a text input to an EditSubscriptionViewDelegate. The title LiveData sets the
 * hints, the aliasInput LiveData fills the text and receives the user's edits back, and the
 * saveEnabled LiveData enables the field. The three LiveData objects are observed as local fields
 * 0, 1 and 2, whose changes set bits 1, 2 and 4; setItem sets bit 8 and the full bind is bit 16.
 * executeBindings re-reads and re-registers each LiveData only when its own bit, the item bit or
 * the full bit is set.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.obtatro.EditSubscriptionViewDelegate;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputBinding3 extends TextInputBinding2 {

    public final TextInputLayout inputLayout;

    /**
     * Runs after each text change once the watcher is attached on the full bind, and copies the
     * current text into the item's aliasInput; it does nothing if the item or aliasInput is null.
     */
    public final InverseBindingListener textChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(TextInputBinding3.this.input);
            EditSubscriptionViewDelegate item = TextInputBinding3.this.mItem;
            if (item != null) {
                MutableLiveData<String> aliasInput = item.aliasInput;
                if (aliasInput != null) {
                    // This value change fires field 1 and leads to setText on the same text, which
                    // the adapter skips when the content is unchanged, so the round trip does not
                    // loop.
                    aliasInput.setValue(text);
                }
            }
        }
    };
    /**
     * -1 keeps the binding pending until the constructor's invalidateAll sets bit 16.
     */
    public long dirtyFlags = -1L;

    public TextInputBinding3(DataBindingComponent bindingComponent, View root) {
        // Three slots: root 0, the TextInputLayout 1 and the edit text 2; no id table is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private TextInputBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextInputEditText) bindings[2]);
        this.input.setTag(null);
        ConstraintLayout rootView = (ConstraintLayout) bindings[0];
        rootView.setTag(null);
        TextInputLayout textInputLayout = (TextInputLayout) bindings[1];
        this.inputLayout = textInputLayout;
        textInputLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
            // 16 lies above the four data bits and is part of every mask, so a full bind refreshes
            // everything and attaches the watcher.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override

    public boolean onFieldChange(int localFieldId, Object object, int sourceId) {
        // Field 0 is title, 1 is aliasInput and 2 is saveEnabled, and each maps to bit 1, 2 or 4.
        // sourceId 0 marks a value change; any other source or field returns false, so no rebind
        // follows.
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                LiveData saveEnabled = (LiveData) object;
                if (sourceId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                        changed = true;
                    }
                }
                return changed;
            }
            MutableLiveData aliasInput = (MutableLiveData) object;
            if (sourceId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                    changed = true;
                }
            }
            return changed;
        }
        LiveData title = (LiveData) object;
        if (sourceId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override

    public void setItem(EditSubscriptionViewDelegate editSubscriptionViewDelegate) {
        // Bit 8 falls in all three sub-masks, so a new delegate causes every LiveData to be
        // re-read and re-registered.
        this.mItem = editSubscriptionViewDelegate;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        boolean saveEnabledValue;
        String aliasText = null;
        String titleText;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EditSubscriptionViewDelegate delegate = this.mItem;
        // 31 is any bit. The sub-masks are 25 = 16+8+1 for title, 26 = 16+8+2 for aliasInput and
        // 28 = 16+8+4 for saveEnabled. For example, an edit that changes aliasInput gives dirty 2,
        // and only 26 matches, so only the text is refreshed and the title is neither re-read nor
        // re-registered.
        if ((dirty & 31) != 0) {
            if ((dirty & 25) != 0) {
                LiveData title = delegate != null ? delegate.title : null;
                // Re-registering field 0 moves observation to the current delegate's title, or
                // drops it when the delegate or title is null.
                updateLiveDataRegistration(0, title);
                if (title != null) {
                    titleText = (String) title.getValue();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            if ((dirty & 26) != 0) {
                LiveData aliasInput = delegate != null ? delegate.aliasInput : null;
                updateLiveDataRegistration(1, aliasInput);
                if (aliasInput != null) {
                    aliasText = (String) aliasInput.getValue();
                } else {
                    aliasText = null;
                }
            } else {
                aliasText = null;
            }
            if ((dirty & 28) != 0) {
                LiveData saveEnabled = delegate != null ? delegate.saveEnabled : null;
                updateLiveDataRegistration(2, saveEnabled);
                // safeUnbox turns a null delegate, a null LiveData or a null value into false, so
                // the field stays disabled until saveEnabled holds true.
                saveEnabledValue = ViewDataBinding.safeUnbox(saveEnabled != null ? (Boolean) saveEnabled.getValue() : null);
            } else {
                saveEnabledValue = false;
            }
        } else {
            titleText = null;
            saveEnabledValue = false;
        }
        if ((dirty & 28) != 0) {
            this.input.setEnabled(saveEnabledValue);
        }
        if ((dirty & 25) != 0) {
            // The same title string serves as the hint on both the edit text and its layout.
            this.input.setHint(titleText);
            this.inputLayout.setHint(titleText);
        }
        if ((dirty & 26) != 0) {
            TextViewBindingAdapter.setText(this.input, aliasText);
        }
        if ((dirty & 16) != 0) {
            // The watcher is attached only on the full bind; only the after-change listener is
            // supplied.
            TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, this.textChangedListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call reports that nothing was set.
        return false;
    }
}
