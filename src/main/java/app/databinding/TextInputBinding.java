/*
 * Concrete binding that ties a TextInputLayout and its TextInputEditText to four LiveData values
 * of a UtilityProviderTextViewModel, with two-way binding on the edit text. setModel() and each
 * LiveData change set a dirty bit and request a rebind; executeBindings() re-reads and
 * re-registers only the values whose bits are set, then updates the hint, error text, error flag
 * and edit text. Text typed into the field flows back through textAttrChanged into
 * model.textError. The constructor maps three views, tags the root and calls invalidateAll() for a
 * full first pass.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import subscriptionui.UtilityProviderTextViewModel;

/**
 * Dirty bits: 1 is textInputLive, 2 is errorTextLive, 4 is textError, 8 is validationState, 16 is
 * setViewModel, and 32 is set by invalidateAll().
 */
public final class TextInputBinding extends CreditCalculatorInputBinding {
  /**
   * Taken from index 1 of the mapped views; index 2 is the edit text the superclass keeps as
   * EDIT_TEXT.
   */
  public final TextInputLayout inputLayout;

  public long mDirtyFlags = -1;

  public TextInputBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
    // Three slots from binding tags: 0 the ConstraintLayout root, 1 the input layout, 2 the edit
    // text.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, null));
  }

  private TextInputBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] views) {
    super(_bindingComponent, _root, (TextInputEditText) views[2]);

    this.EDIT_TEXT.setTag(null);
    ((ConstraintLayout) views[0]).setTag(null);
    this.inputLayout = (TextInputLayout) views[1];
    this.inputLayout.setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this binding.
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing the flags under the lock leaves bits set during this pass for the
      // next one.
      mDirtyFlags = 0;
    }
    final UtilityProviderTextViewModel model = this.model;

    // These defaults never reach a view when their block is skipped, because each view update
    // below uses the same mask as its read.
    boolean b = false;
    String textInputValue = null;
    String errorTextValue = null;
    String textErrorValue = null;
    // Mask 63 is the union of the four masks below, and each of those is one LiveData bit plus 16
    // and 32, so setModel or invalidateAll reloads all four values. Example: a textError change
    // gives flags 4, which only mask 52 (32 + 16 + 4) matches, so only textError is re-read and
    // only the edit text is set.
    if ((dirtyFlags & 63) != 0) {
      if ((dirtyFlags & 49) != 0) {
        LiveData<String> textInputLiveLiveData = null;
        if (model != null) {
          // read model.textInputLive
          textInputLiveLiveData = model.getTextInputLive();
        }
        // Slots 0 to 3 given to updateLiveDataRegistration() must stay in step with the cases of onFieldChange() and the bits 1, 2, 4
        // and 8 they set.
        updateLiveDataRegistration(0, textInputLiveLiveData);

        if (textInputLiveLiveData != null) {
          // read model.textInputLive.getValue()
          textInputValue = textInputLiveLiveData.getValue();
        }
      }
      if ((dirtyFlags & 50) != 0) {
        LiveData<String> errorTextLiveLiveData = null;
        if (model != null) {
          // read model.errorTextLive
          errorTextLiveLiveData = model.getErrorTextLive();
        }
        updateLiveDataRegistration(1, errorTextLiveLiveData);

        if (errorTextLiveLiveData != null) {
          // read model.errorTextLive.getValue()
          errorTextValue = errorTextLiveLiveData.getValue();
        }
      }
      if ((dirtyFlags & 52) != 0) {
        androidx.lifecycle.MutableLiveData<String> textErrorMutableData = null;
        if (model != null) {
          // read model.textError
          textErrorMutableData = model.getTextError();
        }
        updateLiveDataRegistration(2, textErrorMutableData);

        if (textErrorMutableData != null) {
          // read model.textError.getValue()
          textErrorValue = textErrorMutableData.getValue();
        }
      }
      if ((dirtyFlags & 56) != 0) {
        LiveData<Boolean> validationStateLiveData = null;
        if (model != null) {
          // read model.validationState
          validationStateLiveData = model.getValidationState();
        }
        updateLiveDataRegistration(3, validationStateLiveData);

        Boolean validationStateValue = null;
        if (validationStateLiveData != null) {
          // read model.validationState.getValue()
          validationStateValue = validationStateLiveData.getValue();
        }
        // safeUnbox maps a null or unset validationState to false, which turns the error display
        // off.
        b = ViewDataBinding.safeUnbox(validationStateValue);
      }
    }
    if ((dirtyFlags & 52) != 0) {
      // Echoes textError into the edit text. When the user typed that text, the listener has just
      // stored it in textError; TextViewBindingAdapter.setText leaves the view alone when the text
      // is unchanged, which stops the round trip there.
      TextViewBindingAdapter.setText(this.EDIT_TEXT, textErrorValue);
    }
    // Bit 32 is set only by invalidateAll(), so the watcher is attached on that pass and not on every model
    // change.
    if ((dirtyFlags & 32) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.EDIT_TEXT, null, null, null, textAttrChanged);
    }
    if ((dirtyFlags & 49) != 0) {
      // The hint shows the textInputLive value.
      this.inputLayout.setHint(textInputValue);
    }
    if ((dirtyFlags & 50) != 0) {
      // setError receives errorTextLive's value as is, null included.
      this.inputLayout.setError(errorTextValue);
    }
    if ((dirtyFlags & 56) != 0) {
      // The error area is enabled only while validationState holds true.
      this.inputLayout.setErrorEnabled(b);
    }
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
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 32 is part of every mask in executeBindings(), so this pass refreshes every view.
      mDirtyFlags = 32;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case number is the slot passed to updateLiveDataRegistration() for the same LiveData,
    // and the cast matches the type registered there.
    switch (localFieldId) {
      case 0:
        return onChangeModelTextInputLive((LiveData<String>) object, fieldId);
      case 1:
        return onChangeModelErrorTextLive((LiveData<String>) object, fieldId);
      case 2:
        return onChangeModelTextError((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      case 3:
        return onChangeModelValidationState((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeModelTextInputLive(LiveData<String> liveData, int fieldId) {
    // Only field id 0 sets bit 1 and returns true; any other id leaves the flags alone.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 1;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeModelErrorTextLive(LiveData<String> liveData, int fieldId) {
    // Same rule as the textInputLive handler, setting bit 2.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 2;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeModelTextError(androidx.lifecycle.MutableLiveData<String> liveData, int fieldId) {
    // Sets bit 4, so the next pass re-reads textError and sets the edit text.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 4;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeModelValidationState(LiveData<Boolean> liveData, int fieldId) {
    // Sets bit 8, so the next pass re-reads validationState and sets the error flag.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 8;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setModel(UtilityProviderTextViewModel model) {
    // The model is stored before bit 16 is set, so the pass reads it; bit 16 is in all four masks,
    // so every LiveData is re-registered against the new model and the old model's observers are
    // dropped.
    this.model = model;
    synchronized (this) {
      mDirtyFlags |= 16;
    }
    notifyPropertyChanged(55);
    requestRebind();
  }

  /**
   * Called by the text watcher attached in executeBindings() whenever the edit text changes; it
   * copies the current text into model.textError.
   */
  public final androidx.databinding.InverseBindingListener textAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public final void onChange() {
      // getTextString reads the view's current text as a String.
      String textErrorValue = TextViewBindingAdapter.getTextString(EDIT_TEXT);
      // read model
      final UtilityProviderTextViewModel model = TextInputBinding.this.model;
      // read model != null
      boolean modelNotNull = model != null;
      // With no model or no textError LiveData, the typed text is dropped rather than stored.
      if (modelNotNull) {
        // read model.textError
        final androidx.lifecycle.MutableLiveData<String> textErrorMutableData = model.getTextError();
        // read model.textError != null
        boolean textErrorMutableDataNotNull = textErrorMutableData != null;
        if (textErrorMutableDataNotNull) {
          // read model.textError.setValue(textErrorValue)
          textErrorMutableData.setValue(textErrorValue);
        }
      }
    }
  };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the model is set only through setModel.
        return false;
    }
}
