/*
 * Binds the add or edit loyalty card screen to an AddLoyaltyCardViewModel and drives three
 * included layouts from it: two CardFabBinding sections and one FormFieldsBinding. Five LiveData
 * values are observed under local ids 0 to 3 and 7, and the included bindings use ids 4 to 6. Each
 * change sets a dirty bit, and executeBindings reads the affected LiveData, pushes the values into
 * the primary button and sections, then runs the included bindings. Clicks return through onClick
 * for the primary button and onAction with source 1 or 2 for the two card sections. invalidateAll,
 * hasPendingBindings and setLifecycleOwner are forwarded to all three included bindings.
 */
package app.databinding;

import addcard.viewmodel.AddLoyaltyCardViewModel;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import callback.ClickAction;
import callback.ClickHandler;

import com.google.android.material.button.MaterialButton;
import com.galnobex.R;

public final class LoyaltyCardEditBinding extends ToolbarSectionBinding implements ClickHandler.ClickCallback, ClickAction.Listener {
  /**
   * Describes the three layouts included under slot 1. The two card layouts fill slots 3 and 4 and
   * the fields layout fills slot 5, out of 10 slots in all.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Views found by id: toolbar 6, title text 7, scroll view 8, barrier 9. Of these, only the
   * toolbar is passed to the base.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Source 3 is passed in, but onClick ignores the source and always calls onScanBarcode.
   */
  public final ClickHandler mCallback11;

  /**
   * Source 1 is set on mLeftSection and routes to onCancel.
   */
  public final ClickAction mCallback12;

  /**
   * Source 2 is set on mHeaderSection and routes to onSaveClick.
   */
  public final ClickAction mCallback13;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(1, 
        new String[] {"layout_editable_loyalty_card", "layout_editable_loyalty_card", "layout_loyalty_card_fields"},
        new int[] {3, 4, 5},
        new int[] {R.layout.layout_editable_loyalty_card, R.layout.layout_editable_loyalty_card, R.layout.layout_loyalty_card_fields});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.textToolbarTitle, 7);
    sViewsWithIds.put(R.id.svAddLoyaltyCard, 8);
    sViewsWithIds.put(R.id.barrierCard, 9);
  }

  public LoyaltyCardEditBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private LoyaltyCardEditBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (MaterialButton) bindings[2]
        , (CardFabBinding) bindings[4]
        , (FormFieldsBinding) bindings[5]
        , (CardFabBinding) bindings[3]
        , (Toolbar) bindings[6]
        );
    this.mPrimaryButton.setTag(null);
    // Links each included binding to this one as its container.
    setContainedBinding(this.mHeaderSection);
    setContainedBinding(this.mFooterSection);
    setContainedBinding(this.mLeftSection);
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    setRootTag(root);
    // listeners
    mCallback11 = new ClickHandler(this, 3);
    // All three listeners must exist before invalidateAll, because the first pass (bit 0x200)
    // attaches them.
    mCallback12 = new ClickAction(this, 1);
    mCallback13 = new ClickAction(this, 2);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 512 is 0x200, the initial bit. Every mask in executeBindings contains it, so setting it
        // alone reaches every branch.
        mDirtyFlags = 512L;
    }
    // The included bindings are invalidated too, so a full reset also reaches their views.
    mLeftSection.invalidateAll();
    mHeaderSection.invalidateAll();
    mFooterSection.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in any included binding counts as pending for this one.
    if (mLeftSection.hasPendingBindings()) {
        return true;
    }
    if (mHeaderSection.hasPendingBindings()) {
        return true;
    }
    if (mFooterSection.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(AddLoyaltyCardViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x100 is in every mask except the one that attaches listeners. A new view model therefore
      // re-reads all five values, re-registers their observers and hands the model to the footer.
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(55);
    super.requestRebind();
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included bindings get the same owner, so their own LiveData observers follow this
    // binding's lifecycle.
    mLeftSection.setLifecycleOwner(lifecycleOwner);
    mHeaderSection.setLifecycleOwner(lifecycleOwner);
    mFooterSection.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The ids match the registrations in executeBindings: 0 canSave, 1 enabled, 2 title, 3 name
    // and 7 isValid; 4 to 6 are the included sections. Unknown ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCanSave((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelEnabled((LiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelTitle((LiveData<String>) object, fieldId);
      case 3 :
        return onChangeViewModelName((LiveData<String>) object, fieldId);
      case 4 :
        return onChangeHeaderSection((CardFabBinding) object, fieldId);
      case 5 :
        return onChangeFooterSection((FormFieldsBinding) object, fieldId);
      case 6 :
        return onChangeLeftSection((CardFabBinding) object, fieldId);
      case 7 :
        return onChangeViewModelIsValid((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelCanSave(LiveData<Boolean> ViewModelCanSave, int fieldId) {
    // Only fieldId 0, a change of the whole value, sets the bit and returns true to ask for a
    // rebind. The four handlers after this one follow the same rule with their own bits.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelEnabled(LiveData<Boolean> ViewModelEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelName(LiveData<String> ViewModelName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeHeaderSection(CardFabBinding HeaderSection, int fieldId) {
    // No mask in executeBindings includes 0x10, 0x20 or 0x40. These bits only schedule a pass,
    // whose last steps run the included bindings.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeFooterSection(FormFieldsBinding FooterSection, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLeftSection(CardFabBinding LeftSection, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelIsValid(LiveData<Boolean> ViewModelIsValid, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    boolean viewModelCanSaveGetValue = false;
    LiveData<Boolean> viewModelCanSave = null;
    String viewModelTitleGetValue = null;
    boolean viewModelEnabledGetValue = false;
    boolean viewModelIsValidGetValue = false;
    LiveData<String> viewModelTitle = null;
    LiveData<Boolean> viewModelEnabled = null;
    LiveData<Boolean> viewModelIsValid = null;
    String viewModelNameGetValue = null;
    LiveData<String> viewModelName = null;

    // Snapshot and clear under the lock, so a change during the pass sets fresh bits for the next
    // one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    AddLoyaltyCardViewModel viewModel = mViewModel;
    // 0x38f is the five LiveData bits plus the view model and initial bits, and it gates every
    // read below.
    if ((dirtyFlags & 0x38fL) != 0) {


        // Example: if only canSave changed, the flags are 0x1. That is nonzero against 0x38f and
        // matches only 0x301 below, so only canSave is re-read and only the button's enabled state
        // is updated.
        if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.canSave
                    viewModelCanSave = viewModel.canSave;
                }
                // Re-registering under id 0 moves the observer to the current LiveData, or drops
                // it when the view model is null.
                updateLiveDataRegistration(0, viewModelCanSave);


                // read ViewModel.canSave.getValue()
                viewModelCanSaveGetValue = safeUnbox(viewModelCanSave != null ? viewModelCanSave.getValue() : null);
        }
        if ((dirtyFlags & 0x302L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.enabled
                    viewModelEnabled = viewModel.enabled;
                }
                updateLiveDataRegistration(1, viewModelEnabled);


                // read ViewModel.enabled.getValue()
                viewModelEnabledGetValue = safeUnbox(viewModelEnabled != null ? viewModelEnabled.getValue() : null);
        }
        if ((dirtyFlags & 0x304L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(2, viewModelTitle);


                // Title and name stay null when their LiveData is missing, and that null is passed
                // on as a subtitle.
                if (viewModelTitle != null) {
                    // read ViewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x308L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.name
                    viewModelName = viewModel.name;
                }
                updateLiveDataRegistration(3, viewModelName);


                if (viewModelName != null) {
                    // read ViewModel.name.getValue()
                    viewModelNameGetValue = viewModelName.getValue();
                }
        }
        if ((dirtyFlags & 0x380L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.isValid
                    viewModelIsValid = viewModel.isValid;
                }
                // isValid uses id 7 because ids 4 to 6 belong to the included sections.
                updateLiveDataRegistration(7, viewModelIsValid);


                // read ViewModel.isValid.getValue()
                viewModelIsValidGetValue = safeUnbox(viewModelIsValid != null ? viewModelIsValid.getValue() : null);
        }
    }
    // A missing canSave value unboxes to false, which leaves the primary button disabled.
    if ((dirtyFlags & 0x301L) != 0) {

        this.mPrimaryButton.setEnabled(viewModelCanSaveGetValue);
    }
    // Runs only on a full invalidation: it attaches the click listeners and sets the fixed section
    // titles from string resources.
    if ((dirtyFlags & 0x200L) != 0) {

        this.mPrimaryButton.setOnClickListener(mCallback11);
        this.mHeaderSection.setTitle(getRoot().getResources().getString(R.string.loyalty_card_image_empty_state_back));
        // The header section's action is source 2 (onSaveClick), and the left section's action is
        // source 1 (onCancel).
        this.mHeaderSection.setListener(mCallback13);
        this.mLeftSection.setTitle(getRoot().getResources().getString(R.string.loyalty_card_image_empty_state_front));
        this.mLeftSection.setListener(mCallback12);
    }
    if ((dirtyFlags & 0x302L) != 0) {

        // enabled sets the header section's expanded state. isValid sets the left section's
        // expanded state further below.
        this.mHeaderSection.setExpanded(viewModelEnabledGetValue);
    }
    if ((dirtyFlags & 0x304L) != 0) {

        this.mHeaderSection.setSubtitle(viewModelTitleGetValue);
    }
    if ((dirtyFlags & 0x300L) != 0) {

        // The footer receives the same view model whenever the model or the initial bit changes,
        // even when it is null.
        this.mFooterSection.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0x380L) != 0) {

        this.mLeftSection.setExpanded(viewModelIsValidGetValue);
    }
    if ((dirtyFlags & 0x308L) != 0) {

        this.mLeftSection.setSubtitle(viewModelNameGetValue);
    }
    // The included bindings run at once at the end of the pass, after their inputs above have been
    // set.
    executeBindingsOn(mLeftSection);
    executeBindingsOn(mHeaderSection);
    executeBindingsOn(mFooterSection);
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int sourceViewId) {
    boolean viewModelJavaLangObjectNull = false;
    AddLoyaltyCardViewModel viewModel = mViewModel;
    // viewModel != null
    viewModelJavaLangObjectNull = (viewModel) != (null);



    // With no view model the click does nothing.
    if (viewModelJavaLangObjectNull) {



        viewModel.onScanBarcode();
    }
  }
  @Override
  public final void onAction(int sourceViewId) {
    // Source 1 cancels and source 2 saves; any other id does nothing.
    switch(sourceViewId) {
      case 1: {
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // ViewModel
        AddLoyaltyCardViewModel ViewModel = mViewModel;



        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {
          ViewModel.onCancel();
        }
        break;
      }
      case 2: {
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // ViewModel
        AddLoyaltyCardViewModel ViewModel = mViewModel;



        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {
          ViewModel.onSaveClick();
        }
        break;
      }
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.canSave
      flag 1 (0x2L): viewModel.enabled
      flag 2 (0x4L): viewModel.title
      flag 3 (0x8L): viewModel.name
      flag 4 (0x10L): headerSection
      flag 5 (0x20L): footerSection
      flag 6 (0x40L): leftSection
      flag 7 (0x80L): viewModel.isValid
      flag 8 (0x100L): viewModel
      flag 9 (0x200L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The view model is set only through setViewModel; no id is accepted here.
    return false;
  }
}
