/*
 * Binds a card-controls screen to a VirtualCardViewModel2 and a checked flag. The screen has a
 * freeze switch, three clickable text views, a scroll container whose visibility follows checked,
 * and two included layouts. Each view-model LiveData is observed under its own local field id, and
 * onFieldChange turns change notices into dirty bits. executeBindings reads only the LiveData
 * whose bits are set, writes the values into views, then runs the included bindings. User input
 * returns through the handler objects made in the constructor, which call onClick, onAction or
 * onCheckedChanged, and these forward to the view model when one is set.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import callback.CheckedChangeListener;
import callback.ClickAction;
import callback.ClickHandler;
import app.cards.virtual.VirtualCardViewModel2;
import app.renew.RenewPaymentCardViewModel;
import app.support2.LottieAndCacheHelper;
import app.tabs.CheckedLabelListener;
import app.text.spans.TextViewExtensionsKt;

import com.galnobex.R;

public final class CardControlsBinding2 extends SwitchBinding implements ClickHandler.ClickCallback, ClickAction.Listener, CheckedChangeListener.CheckedChangeHandler {

   /**
    * Declares that the view at index 1 hosts two included layouts, bound at indices 6 and 7 of the
    * mapped array, which is sized for 8 views.
    */
   public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
   /**
    * Bit set of pending work. Bits 1 to 2048 are the twelve local field ids in onFieldChange, 4096
    * is checked, 8192 is viewModel and 16384 marks a full rebind. Starting at -1 leaves every bit
    * set until the constructor's invalidateAll replaces it.
    */
   public long mDirtyFlags = -1L;
   public final ScrollView mboundView0;
   /**
    * Handler objects are built once, and each one carries the id it reports back; only a full
    * rebind attaches them to views.
    */
   public final ClickHandler mCallback18;
   public final ClickAction mCallback21;
   public final ClickHandler mCallback19;
   public final CheckedChangeListener mCallback17;
   public final ClickHandler mCallback20;

   static {
      String[] layouts = {"layout_reissue_card_prompt_virtual", "add_to_googlepay_button_dark"};
      sIncludes.setIncludes(1, layouts, new int[]{6, 7}, new int[]{R.layout.layout_reissue_card_prompt_virtual, R.layout.add_to_googlepay_button_dark});
   }

   public CardControlsBinding2(DataBindingComponent bindingComponent, View root) {
      // mapBindings walks the layout once and returns the 8 views by index; the private
      // constructor casts them.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, null));
   }

   // Receives the views mapped once from the layout.
   private CardControlsBinding2(DataBindingComponent bindingComponent, View root, Object[] bind) {
      // Index 7 becomes the prompt binding and 6 the card binding, matching the include indices in
      // the static block. Indices 2 to 5 are the checked text, switch and two text views.
      super(bindingComponent, root, (CardPromptBinding)bind[7], (BaseCardBinding)bind[6], (Switch)bind[3], (TextView)bind[4], (CheckedTextView)bind[2], (TextView)bind[5]);
      // setContainedBinding links each included binding to this one as its container.
      ViewDataBinding cardBinding = this.cancelledCard;
      if (cardBinding != null) {
         setContainedBinding(cardBinding);
      }

      ViewDataBinding promptBinding = this.paymentPrompt;
      if (promptBinding != null) {
         setContainedBinding(promptBinding);
      }

      // Clears the tags the layout put on bound views, now that each view is held by reference.
      this.mboundView0 = (ScrollView)bind[0];
      this.mboundView0.setTag(null);
      ((ConstraintLayout)bind[1]).setTag(null);
      this.toggleSwitch.setTag(null);
      this.titleText.setTag(null);
      this.checkedText.setTag(null);
      this.subtitleText.setTag(null);
      // Storing this binding on the root under the library's dataBinding id lets the library find
      // it from the view.
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      // These ids are what the handlers pass back. 2, 4 and 5 must match the cases in
      // onClick.
      this.mCallback18 = new ClickHandler(this, 5);
      this.mCallback21 = new ClickAction(this, 1);
      this.mCallback19 = new ClickHandler(this, 2);
      this.mCallback17 = new CheckedChangeListener(this, 3);
      this.mCallback20 = new ClickHandler(this, 4);
      // Starts with a full rebind pending, so the first executeBindings attaches listeners and
      // reads every LiveData.
      this.invalidateAll();
   }

   /**
    * Reached through mCallback21, which the full rebind sets as the card binding's callback.
    * sourceId is ignored, and nothing happens while no view model is set.
    */
   @Override
   public final void onAction(int sourceId) {
      VirtualCardViewModel2 viewModel = this.viewModel;
      if (viewModel != null) {
         viewModel.onCreateClicked();
      }
   }

   /**
    * mCallback17 is handed to the CheckedLabelListener on the switch; the state it reports is
    * passed unchanged to onBlockChanged.
    */
   @Override
   public final void onCheckedChanged(boolean freeze) {
      VirtualCardViewModel2 viewModel = this.viewModel;
      if (viewModel != null) {
         viewModel.onBlockChanged(freeze);
      }
   }

   /**
    * Dispatches by handler id: 2 comes from checkedText and calls onRetry, 4 from titleText and
    * calls onBackClicked, 5 from subtitleText and calls onDismiss. Any other id, or a null view
    * model, does nothing.
    */
   @Override
   public final void onClick(int sourceId) {
      if (sourceId != 2) {
         if (sourceId != 4) {
            if (sourceId == 5) {
               VirtualCardViewModel2 viewModel = this.viewModel;
               if (viewModel != null) {
                  viewModel.onDismiss();
               }
            }
         } else {
            VirtualCardViewModel2 viewModel = this.viewModel;
            if (viewModel != null) {
               viewModel.onBackClicked();
            }
         }
      } else {
         VirtualCardViewModel2 viewModel = this.viewModel;
         if (viewModel != null) {
            viewModel.onRetry();
         }
      }
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Flags are copied and cleared under the lock, so a change that arrives during this pass
      // sets fresh bits for the next pass and is not lost.
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // Variables are read once, so the whole pass uses one view model and one checked value.
      boolean checked = this.checked;
      VirtualCardViewModel2 viewModel = this.viewModel;
      // 20480 is 16384 plus 4096, so the container's visibility is recomputed only on a full
      // rebind or after setChecked.
      long visibilityDirty = dirtyFlags & 20480L;
      boolean cardStatus;
      boolean feeAmount;
      boolean titleEnabled;
      RenewPaymentCardViewModel navigation;
      String errorMessage;
      boolean issuingFee;
      boolean creating;
      boolean loadingVisible;
      boolean confirmDialog;
      boolean createSuccess;
      boolean cardDetails;
      // 28407 joins every LiveData bit with 8192 and 16384, so this block runs when any observed
      // value or the view model changes, or on a full rebind. Each inner mask follows the same
      // pattern. For example, 24580 is 16384 plus 8192 plus 4, so after setViewModel, with only
      // 8192 set, every LiveData is fetched again.
      if ((dirtyFlags & 28407L) != 0L) {
         if ((dirtyFlags & 24577L) != 0L) {
            LiveData cardStatusData = viewModel != null ? viewModel.getCardStatus() : null;
            // Registering under id 0 moves observation to the current LiveData, or drops it when
            // null. Its change notices come back through onFieldChange case 0 as bit 1.
            this.updateLiveDataRegistration(0, cardStatusData);
            // safeUnbox maps null to false, so a missing view model or an unset value reads as
            // false.
            cardStatus = ViewDataBinding.safeUnbox(cardStatusData != null ? (Boolean)cardStatusData.getValue() : null);
         } else {
            cardStatus = false;
         }

         if ((dirtyFlags & 24578L) != 0L) {
            LiveData feeAmountData = viewModel != null ? viewModel.getFeeAmount() : null;
            this.updateLiveDataRegistration(1, feeAmountData);
            feeAmount = ViewDataBinding.safeUnbox(feeAmountData != null ? (Boolean)feeAmountData.getValue() : null);
         } else {
            feeAmount = false;
         }

         if ((dirtyFlags & 24580L) != 0L) {
            LiveData titleData = viewModel != null ? viewModel.getExpiredState() : null;
            this.updateLiveDataRegistration(2, titleData);
            titleEnabled = ViewDataBinding.safeUnbox(titleData != null ? (Boolean)titleData.getValue() : null);
         } else {
            titleEnabled = false;
         }

         // navigation comes from a plain getter and is not observed, so it is refreshed only when
         // the view model is replaced or on a full rebind.
         navigation = (dirtyFlags & 24576L) != 0L && viewModel != null ? viewModel.getNavigation() : null;

         if ((dirtyFlags & 24592L) != 0L) {
            LiveData errorMessageData = viewModel != null ? viewModel.getCardNumberLabel() : null;
            this.updateLiveDataRegistration(4, errorMessageData);
            // The text is not unboxed: a null value stays null and goes to the text adapter as
            // null.
            if (errorMessageData != null) {
               errorMessage = (String)errorMessageData.getValue();
            } else {
               errorMessage = null;
            }
         } else {
            errorMessage = null;
         }

         if ((dirtyFlags & 24608L) != 0L) {
            LiveData issuingFeeData = viewModel != null ? viewModel.getIssuingFee() : null;
            this.updateLiveDataRegistration(5, issuingFeeData);
            issuingFee = ViewDataBinding.safeUnbox(issuingFeeData != null ? (Boolean)issuingFeeData.getValue() : null);
         } else {
            issuingFee = false;
         }

         if ((dirtyFlags & 24640L) != 0L) {
            LiveData<Boolean> creatingData = viewModel != null ? viewModel.isCreating() : null;
            this.updateLiveDataRegistration(6, creatingData);
            creating = ViewDataBinding.safeUnbox(creatingData != null ? creatingData.getValue() : null);
         } else {
            creating = false;
         }

         if ((dirtyFlags & 24704L) != 0L) {
            LiveData loadingData = viewModel != null ? viewModel.getLoadingVisible() : null;
            this.updateLiveDataRegistration(7, loadingData);
            loadingVisible = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean)loadingData.getValue() : null);
         } else {
            loadingVisible = false;
         }

         if ((dirtyFlags & 25088L) != 0L) {
            LiveData confirmDialogData = viewModel != null ? viewModel.getConfirmDialog() : null;
            this.updateLiveDataRegistration(9, confirmDialogData);
            confirmDialog = ViewDataBinding.safeUnbox(confirmDialogData != null ? (Boolean)confirmDialogData.getValue() : null);
         } else {
            confirmDialog = false;
         }

         if ((dirtyFlags & 25600L) != 0L) {
            LiveData createSuccessData = viewModel != null ? viewModel.getCreateSuccess() : null;
            this.updateLiveDataRegistration(10, createSuccessData);
            createSuccess = ViewDataBinding.safeUnbox(createSuccessData != null ? (Boolean)createSuccessData.getValue() : null);
         } else {
            createSuccess = false;
         }

         if ((dirtyFlags & 26624L) != 0L) {
            LiveData cardDetailsData = viewModel != null ? viewModel.getCardDetails() : null;
            this.updateLiveDataRegistration(11, cardDetailsData);
            cardDetails = ViewDataBinding.safeUnbox(cardDetailsData != null ? (Boolean)cardDetailsData.getValue() : null);
         } else {
            cardDetails = false;
         }
      } else {
         // With no matching bit every value keeps a default here. Each later write is guarded by
         // its own mask, and those masks are subsets of 28407, so none of these defaults reaches a
         // view.
         createSuccess = false;
         loadingVisible = false;
         confirmDialog = false;
         cardStatus = false;
         errorMessage = null;
         issuingFee = false;
         cardDetails = false;
         titleEnabled = false;
         navigation = null;
         creating = false;
         feeAmount = false;
      }

      // Each value is written only when its own bit, the view-model bit or the full-rebind bit is
      // set, so an unchanged value never touches its view.
      if ((dirtyFlags & 26624L) != 0L) {
         this.cancelledCard.setEnabledState(cardDetails);
      }

      if ((dirtyFlags & 24577L) != 0L) {
         this.cancelledCard.setFrozen(cardStatus);
      }

      // One-time setup on a full rebind: the handlers, the switch listener, the fixed terms text
      // and the span helpers are attached here and on no other pass.
      if ((dirtyFlags & 16384L) != 0L) {
         this.cancelledCard.setCallback(this.mCallback21);
         Switch toggle = this.toggleSwitch;
         String unfreezeText = toggle.getResources().getString(R.string.unfreeze_card);
         String freezeText = this.toggleSwitch.getResources().getString(R.string.freeze_card);
         CheckedChangeListener checkedCallback = this.mCallback17;
         String label;
         // The first label follows the switch's current state: unfreeze_card when checked,
         // freeze_card otherwise.
         if (toggle.isChecked()) {
            label = unfreezeText;
         } else {
            label = freezeText;
         }

         toggle.setText(label);
         // The listener receives both labels and mCallback17, which leads to onCheckedChanged.
         toggle.setOnCheckedChangeListener(new CheckedLabelListener(toggle, checkedCallback, unfreezeText, freezeText));
         this.titleText.setOnClickListener(this.mCallback20);
         TextViewExtensionsKt.setStrikeThrough(this.titleText);
         this.checkedText.setOnClickListener(this.mCallback19);
         this.subtitleText.setOnClickListener(this.mCallback18);
         TextViewExtensionsKt.enableLinkMovement(this.subtitleText);
         TextView termsView = this.subtitleText;
         termsView.setText(termsView.getResources().getString(R.string.card_terms_and_conditions));
      }

      if ((dirtyFlags & 25600L) != 0L) {
         this.cancelledCard.setSelected(createSuccess);
      }

      if ((dirtyFlags & 24576L) != 0L) {
         // The prompt binding receives null when there is no view model.
         this.paymentPrompt.setViewModel(navigation);
      }

      if ((dirtyFlags & 24608L) != 0L) {
         // The root view of paymentPrompt is shown or hidden by issuingFee.
         LottieAndCacheHelper.setVisible(this.paymentPrompt.getRoot(), issuingFee);
      }

      if (visibilityDirty != 0L) {
         this.mboundView0.setVisibility(LottieAndCacheHelper.toVisibility(checked));
      }

      if ((dirtyFlags & 24704L) != 0L) {
         // The library adapter calls setChecked only when the switch's state differs from
         // loadingVisible, so an unchanged value does not reach the switch's listener.
         androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, loadingVisible);
      }

      if ((dirtyFlags & 24580L) != 0L) {
         // expiredState enables or disables the switch and checkedText together.
         this.toggleSwitch.setEnabled(titleEnabled);
         this.checkedText.setEnabled(titleEnabled);
      }

      if ((dirtyFlags & 25088L) != 0L) {
         this.titleText.setVisibility(LottieAndCacheHelper.toVisibility(confirmDialog));
      }

      if ((dirtyFlags & 24640L) != 0L) {
         this.checkedText.setChecked(creating);
      }

      if ((dirtyFlags & 24592L) != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkedText, errorMessage);
      }

      if ((dirtyFlags & 24578L) != 0L) {
         this.subtitleText.setVisibility(LottieAndCacheHelper.toVisibility(feeAmount));
      }

      // The included bindings run their own pending work after this pass has handed them new
      // values.
      executeBindingsOn(this.paymentPrompt);
      executeBindingsOn(this.cancelledCard);
   }

   @Override
   public final boolean hasPendingBindings() {
      // Pending if this binding or either included binding has work.
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      if (this.paymentPrompt.hasPendingBindings()) {
         return true;
      }

      if (this.cancelledCard.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Replaces the flags rather than adding to them, so only the full-rebind bit is left.
         // Every mask in executeBindings includes 16384, so all values are still read.
         this.mDirtyFlags = 16384L;
      }

      // Both included bindings are invalidated before the single rebind request.
      this.paymentPrompt.invalidateAll();
      this.cancelledCard.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Maps each local field id to the bit 2 to the power of the id. Only fieldId 0, the
      // whole-object change, marks a bit dirty, and returning true tells the library that a rebind
      // is needed.
      switch (localFieldId) {
      case 0: {
         LiveData data = (LiveData)object;
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 1L;
            }
            return true;
         }
         return false;
      }
      case 1: {
         LiveData data = (LiveData)object;
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 2L;
            }
            return true;
         }
         return false;
      }
      case 2: {
         LiveData data = (LiveData)object;
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 4L;
            }
            return true;
         }
         return false;
      }
      case 3: {
         BaseCardBinding binding = (BaseCardBinding)object;
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 8L;
            }
            return true;
         }
         return false;
      }
      case 4: {
         LiveData data = (LiveData)object;
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 16L;
            }
            return true;
         }
         return false;
      }
      case 5: {
         LiveData data = (LiveData)object;
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 32L;
            }
            return true;
         }
         return false;
      }
      case 6: {
         LiveData data = (LiveData)object;
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 64L;
            }
            return true;
         }
         return false;
      }
      case 7: {
         androidx.lifecycle.MutableLiveData data = (androidx.lifecycle.MutableLiveData)object;
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 128L;
            }
            return true;
         }
         return false;
      }
      case 8: {
         CardPromptBinding binding = (CardPromptBinding)object;
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 256L;
            }
            return true;
         }
         return false;
      }
      case 9: {
         LiveData data = (LiveData)object;
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 512L;
            }
            return true;
         }
         return false;
      }
      case 10: {
         androidx.lifecycle.MutableLiveData data = (androidx.lifecycle.MutableLiveData)object;
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 1024L;
            }
            return true;
         }
         return false;
      }
      case 11: {
         LiveData data = (LiveData)object;
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 2048L;
            }
            return true;
         }
         return false;
      }
      default:
         return false;
      }
   }

   /**
    * Included bindings get the same owner, so their LiveData observation follows the same
    * lifecycle.
    */
   @Override
   public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      this.paymentPrompt.setLifecycleOwner(lifecycleOwner);
      this.cancelledCard.setLifecycleOwner(lifecycleOwner);
   }

   /**
    * Bit 8192 is in every view-model mask, so the next pass fetches all LiveData again and
    * registers them against the new view model.
    */
   @Override
   public final void setViewModel(VirtualCardViewModel2 viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         this.mDirtyFlags |= 8192L;
      }

      this.notifyPropertyChanged(55);
      this.requestRebind();
   }

   /**
    * Bit 4096 is only in the 20480 mask, so changing checked affects nothing but the scroll view's
    * visibility.
    */
   @Override
   public final void setChecked(boolean checked) {
      this.checked = checked;
      synchronized (this) {
         this.mDirtyFlags |= 4096L;
      }

      this.notifyPropertyChanged(56);
      this.requestRebind();
   }

    /**
     * Returns false for every id; variables are set through the typed setters.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
