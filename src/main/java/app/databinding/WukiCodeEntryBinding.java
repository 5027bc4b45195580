/*
 * Binds a code-entry form to a WukiCodesUiState model with two-way text. emailField shows the
 * model's info text and passwordField shows its error text, and each field's
 * InverseBindingListener writes edits back into that same MutableLiveData. The model's title and
 * subtitle fill titleView and messageView, its navigation-events LiveData enables the submit
 * button, and a click calls submit. Bits 1, 2, 4, 8 and 16 track the error, info, title, subtitle
 * and navigation-events LiveData, bit 32 tracks the model and bit 64 the one-time setup.
 * executeBindings applies and then clears these bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.galnobex.R;

import callback.ClickHandler;
import app.text.spans.TextViewExtensionsKt;
import app.zaldevio.codes.WukiCodesUiState;
import app.zaldevio.codes.BoschWukiCodesViewModel;

public final class WukiCodeEntryBinding extends FormBinding3 implements ClickHandler.ClickCallback {
    /**
     * Views without expressions are found by id; each value is the view's slot in the bindings
     * array.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public final InverseBindingListener authCodeWatcher;

    public final InverseBindingListener cardCodeWatcher;

    public long mDirtyFlags;

    public final ClickHandler clickListener;

    static {
        VIEW_IDS.put(R.id.toolbar, 6);
        VIEW_IDS.put(R.id.svEnterWukiCodes, 7);
        VIEW_IDS.put(R.id.tilWukiAuthCode, 8);
        VIEW_IDS.put(R.id.tilWukiCardCode, 9);
    }

    public WukiCodeEntryBinding(DataBindingComponent bindingComponent, View view) {
        // Ten slots: the root at 0, the six superclass views at 1 to 6, and the id-mapped scroll
        // view and input layouts at 7 to 9.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, VIEW_IDS));
    }

    private WukiCodeEntryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                (Button) bindings[5],
                (TextInputEditText) bindings[3],
                (TextInputEditText) bindings[4],
                (Toolbar) bindings[6],
                (TextView) bindings[1],
                (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        // Runs on each edit of emailField once executeBindings has attached it, and copies the
        // text into the model's info LiveData. With no model or a null LiveData, the edit is not
        // stored.
        authCodeWatcher = new InverseBindingListener() {
            @Override
            public final void onChange() {
                FormBinding3 binding = WukiCodeEntryBinding.this;
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.emailField);
                WukiCodesUiState viewModel = binding.viewModel;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData<String> liveData = viewModel.getInfoText();
                    if (liveData != null) {
                        liveData.setValue(text);
                    }
                }
            }
        };
        // Does the same for passwordField, writing into the error LiveData that executeBindings
        // reads back into this field.
        this.cardCodeWatcher = new InverseBindingListener() {
            @Override
            public final void onChange() {
                FormBinding3 binding = WukiCodeEntryBinding.this;
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.passwordField);
                WukiCodesUiState viewModel = binding.viewModel;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData<String> liveData = viewModel.getErrorText();
                    if (liveData != null) {
                        liveData.setValue(text);
                    }
                }
            }
        };
        this.submitButton.setTag(null);
        this.emailField.setTag(null);
        this.passwordField.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Source id 1 reaches onClick, which ignores it because the submit button is the
        // only clickable view.
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        // The model is read at click time, so a click with no model does nothing.
        WukiCodesUiState viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.submit();
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Snapshot and clear under the lock, so bits set during the pass are kept for the next
        // one.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        WukiCodesUiState viewModel = this.viewModel;
        String infoText = null;
        String errorText = null;
        String titleText = null;
        String subtitleText = null;
        boolean enabled = false;
        if ((0x7fL & flags) != 0L) {
            // Each mask pairs one LiveData bit with the model bit 32 and the setup bit 64; 0x61 is
            // 64|32|1. Each block re-registers its slot on the current LiveData, so the observers
            // follow the model passed to setState.
            if ((flags & 0x61L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getErrorText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(0, data);
                if (data != null) {
                    errorText = (String) data.getValue();
                }
            }
            if ((flags & 0x62L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getInfoText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(1, data);
                if (data != null) {
                    infoText = (String) data.getValue();
                }
            }
            if ((flags & 0x64L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getTitle();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(2, data);
                if (data != null) {
                    titleText = (String) data.getValue();
                }
            }
            if ((flags & 0x68L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getSubtitle();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(3, data);
                if (data != null) {
                    subtitleText = (String) data.getValue();
                }
            }
            if ((flags & 0x70L) != 0L) {
                LiveData<Boolean> navigationEvents;
                if (viewModel != null) {
                    navigationEvents = viewModel.getNavigationEvents();
                } else {
                    navigationEvents = null;
                }
                updateLiveDataRegistration(4, navigationEvents);
                // safeUnbox turns a null LiveData or a null value into false. Example: a new model
                // whose navigation events are still empty gives flags 32, enabled is false, and
                // the button is disabled.
                enabled = ViewDataBinding.safeUnbox(navigationEvents != null ? navigationEvents.getValue() : null);
            }
        }
        if ((flags & 0x70L) != 0L) {
            this.submitButton.setEnabled(enabled);
        }
        // Setup only: attaches the click listener and link movement on messageView, and passes
        // each inverse listener as the text-changed callback with null before, on and after
        // watchers.
        if ((0x40L & flags) != 0L) {
            this.submitButton.setOnClickListener(this.clickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailField, null, null, null, this.authCodeWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordField, null, null, null, this.cardCodeWatcher);
            TextViewExtensionsKt.enableLinkMovement(this.messageView);
        }
        // An edit written by authCodeWatcher sets bit 2 through onFieldChange and comes back here.
        // TextViewBindingAdapter.setText returns without touching the field when the text is
        // unchanged, so the loop stops and the cursor is kept.
        if ((flags & 0x62L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailField, infoText);
        }
        if ((0x61L & flags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordField, errorText);
        }
        if ((flags & 0x64L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((flags & 0x68L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, subtitleText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64L;
        }
        this.requestRebind();
    }

    /**
     * Slots 0 to 4 are the error, info, title, subtitle and navigation-events LiveData; a fieldId
     * 0 change sets the matching bit 1, 2, 4, 8 or 16 and returns true.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean mustRecompute = false;
        switch (localFieldId) {
            case 0 : {
                if (fieldId != 0) return mustRecompute;
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
            case 1 : {
                if (fieldId != 0) return mustRecompute;
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            }
            case 2 : {
                if (fieldId != 0) return mustRecompute;
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
            }
            case 3 : {
                if (fieldId != 0) return mustRecompute;
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }
                return true;
            }
            case 4 : {
                if (fieldId != 0) return mustRecompute;
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void setState(BoschWukiCodesViewModel viewModel) {
        // Bit 32 is in every LiveData mask, so the next pass re-reads all five values from the new
        // model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(55);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set only through setState.
        return false;
    }
}
