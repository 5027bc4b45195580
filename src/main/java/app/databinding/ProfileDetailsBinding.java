/*
 * Concrete binding for a profile card with title, subtitle and status texts and plan and
 * verification buttons, fed by eight LiveData properties of a ProfileViewModel. Each LiveData has
 * a dirty bit: onFieldChange sets it, setViewModel sets the model bit and invalidateAll sets the
 * full-rebind bit. executeBindings rereads and applies only what those bits select. Clicks come
 * back through onClick with the id of their ClickHandler and become analytics, navigation, refresh
 * or dialog events on the model. The DataBindingComponent must be a ProfileBindingComponent,
 * because status styling is looked up on it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import analytics3.AnalyticsEvent2;
import callback.ClickHandler;
import app.analytics.events3.ProfileDetailsInitiatedAnalyticsLog;
import app.livedata.LiveEvents;
import analytics4.LogFactory;
import app.vignettes.history.AppUtils;
import app.profile.injection.GeneralInfoProfileItem;
import app.profile.injection.ProfileItemMarker;
import app.profile.injection.ProfileViewModel;
import ui.VisibilityUtils;

import com.google.android.material.card.MaterialCardView;
import com.galnobex.kyc.data.network.contract.KYCIdentityDocument;
import com.galnobex.kyc.data.network.contract.KYCIdentityDocumentStatus;
import com.galnobex.kyc.data.network.contract.KYCInfo;
import com.galnobex.kyc.data.network.contract.KYCStatus;
import com.galnobex.profile.domain.model.ProfilePlan;

public final class ProfileDetailsBinding extends LayoutGeneralInfoItemBinding implements ClickHandler.ClickCallback {

   // Bits 0x1-0x80 track the view model's LiveData fields, 0x100 the view model itself, 0x200 a full rebind.
   public long mDirtyFlags = -1L;
   /**
    * The card is slot 0 of the bindings array and gets the card-click handler.
    */
   public final MaterialCardView cardView;
   public final ClickHandler mCallback1;
   public final ClickHandler mCallback2;
   public final ClickHandler mCallback3;

   public ProfileDetailsBinding(DataBindingComponent bindingComponent, View root) {
      // Six slots, with no includes and no id map. Views carrying expressions are found by their
      // binding tags, which is why each tag is cleared below once the view is held.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
   }

   private ProfileDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (Button)bindings[4], (Button)bindings[5], (TextView)bindings[3], (TextView)bindings[1], (TextView)bindings[2]);
      // Failing here is earlier than the first status update, where executeBindings would cast
      // mBindingComponent to reach the status style helper.
      if (mBindingComponent == null) {
         String message = "Required DataBindingComponent is null in class " + ProfileDetailsBinding.class.getSimpleName()
               + ". A BindingAdapter in " + ProfileItemMarker.class.getCanonicalName()
               + " is not static and requires an object to use, retrieved from the DataBindingComponent. If you don't use an inflation method taking a DataBindingComponent, use DataBindingUtil.setDefaultComponent or make all BindingAdapter methods static.";
         throw new IllegalStateException(message);
      } else {
         this.planButton.setTag((Object)null);
         this.verificationButton.setTag((Object)null);
         this.cardView = (MaterialCardView)bindings[0];
         this.cardView.setTag((Object)null);
         this.statusText.setTag((Object)null);
         this.titleText.setTag((Object)null);
         this.subtitleText.setTag((Object)null);
         root.setTag(R.id.dataBinding, this);
         // Ids run opposite to the field names: mCallback1 sends 3 and goes on the verification
         // button, mCallback2 sends 2 and goes on the plan button, and mCallback3 sends 1 and goes
         // on the card, per the listeners set in executeBindings.
         this.mCallback1 = new ClickHandler(this, 3);
         this.mCallback2 = new ClickHandler(this, 2);
         this.mCallback3 = new ClickHandler(this, 1);
         // Sets only the full-rebind bit, replacing the initial -1, so the first executeBindings
         // attaches the listeners and reads every LiveData.
         this.invalidateAll();
      }
   }

   // Source ids match the ClickHandler instances created in the constructor.
   @Override
   public final void onClick(int sourceId) {
      // A card click (id 1) needs every link from the model to a resolved plan name; if any is
      // null, neither the analytics log nor the refresh event happens. A plan button click (id 2)
      // only needs the model and emits the navigate event. A verification button click (id 3)
      // sends the dialog event with an expiry flag. Other ids do nothing.
      boolean expiring = false;
      if (sourceId != 1) {
         if (sourceId != 2) {
            if (sourceId == 3) {
               ProfileViewModel model = this.viewModel;
               if (model != null) {
                  GeneralInfoProfileItem info = model.generalInfoItem;
                  if (info != null) {
                     KYCInfo kycInfo = info.getKycInfo();
                     if (kycInfo != null) {
                        // Expiry is checked in order: verification near expiration, then document
                        // near expiration, then document status EXPIRED. For example, a document
                        // with status EXPIRED and neither near-expiration flag still gives true.
                        if (kycInfo.getVerificationNearExpiration()) {
                           expiring = true;
                        } else {
                           KYCIdentityDocument identityDocument = kycInfo.getIdentityDocument();
                           if (identityDocument != null && identityDocument.getNearExpirationDate()) {
                              expiring = true;
                           } else {
                              KYCIdentityDocument document = kycInfo.getIdentityDocument();
                              expiring = (document != null ? document.getStatus() : null) == KYCIdentityDocumentStatus.EXPIRED;
                           }
                        }
                     }
                  }
                  // Sent whenever the model exists, so missing KYC data yields false rather than
                  // no event.
                  model.getDialogEvent().sendEvent(expiring);
               }
            }
         } else {
            ProfileViewModel model = this.viewModel;
            if (model != null) {
               LiveEvents.emit(model.getNavigateEvent());
            }
         }
      } else {
         ProfileViewModel model = this.viewModel;
         if (model != null) {
            GeneralInfoProfileItem info = model.generalInfoItem;
            if (info != null) {
               KYCInfo kycInfo = info.getKycInfo();
               if (kycInfo != null) {
                  KYCStatus status = kycInfo.getStatus();
                  if (status != null) {
                     GeneralInfoProfileItem currentInfo = model.generalInfoItem;
                     if (currentInfo != null) {
                        ProfilePlan plan = currentInfo.getPlan();
                        if (plan != null) {
                           // The plan code becomes a resource key, which the model's resource
                           // manager resolves to a name. The log carries the KYC status and that
                           // name.
                           String planKey = AppUtils.toTitleKey(plan.getCode());
                           if (planKey != null) {
                              String planName = model.getResourceManager().getString(planKey);
                              if (planName != null) {
                                 AnalyticsEvent2 event = LogFactory.create("Profile Details Screen Initiated",
                                       new ProfileDetailsInitiatedAnalyticsLog(status, planName));
                                 model.getAnalyticsLogger().writeLog(event);
                                 LiveEvents.emit(model.getRefreshEvent());
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // Flags are copied and cleared under the lock, so changes arriving during the view
         // updates set fresh bits for the next pass instead of being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      ProfileViewModel model = this.viewModel;
      // titleValue starts null because its block assigns it only when the heading LiveData exists;
      // the other values get null or false in each else branch.
      String titleValue = null;
      String verificationLabelValue;
      boolean verificationVisibleValue;
      KYCStatus kycStatusValue;
      String subtitleValue;
      String statusValue;
      boolean statusVisibleValue;
      boolean planVisibleValue;
      // 0x3ff covers all ten bits. Each LiveData is reread when its own bit, the model bit 0x100
      // or the full-rebind bit 0x200 is set, which is what masks like 0x301 select.
      if ((0x3ffL & dirtyFlags) != 0L) {
         if ((dirtyFlags & 0x301L) != 0L) {
            LiveData verificationLabelData = model != null ? model.getPromoText() : null;
            // Registration moves the observer for slot 0 to the current LiveData, or drops it when
            // that is null, so a later value change calls onFieldChange with local id 0.
            this.updateLiveDataRegistration(0, verificationLabelData);
            verificationLabelValue = verificationLabelData != null ? (String)verificationLabelData.getValue() : null;
         } else {
            verificationLabelValue = null;
         }
         if ((dirtyFlags & 0x302L) != 0L) {
            LiveData verificationVisibleData = model != null ? model.getSwitchOn() : null;
            this.updateLiveDataRegistration(1, verificationVisibleData);
            // safeUnbox turns a null Boolean into false, so a missing model or unset value gives
            // false.
            verificationVisibleValue = ViewDataBinding.safeUnbox(verificationVisibleData != null ? (Boolean)verificationVisibleData.getValue() : null);
         } else {
            verificationVisibleValue = false;
         }
         if ((dirtyFlags & 0x304L) != 0L) {
            LiveData planVisibleData = model != null ? model.getEnabled() : null;
            this.updateLiveDataRegistration(2, planVisibleData);
            planVisibleValue = ViewDataBinding.safeUnbox(planVisibleData != null ? (Boolean)planVisibleData.getValue() : null);
         } else {
            planVisibleValue = false;
         }
         if ((dirtyFlags & 0x308L) != 0L) {
            LiveData statusVisibleData = model != null ? model.getVisible() : null;
            this.updateLiveDataRegistration(3, statusVisibleData);
            statusVisibleValue = ViewDataBinding.safeUnbox(statusVisibleData != null ? (Boolean)statusVisibleData.getValue() : null);
         } else {
            statusVisibleValue = false;
         }
         if ((dirtyFlags & 0x310L) != 0L) {
            LiveData kycStatusData = model != null ? model.getKycStatus() : null;
            this.updateLiveDataRegistration(4, kycStatusData);
            kycStatusValue = kycStatusData != null ? (KYCStatus)kycStatusData.getValue() : null;
         } else {
            kycStatusValue = null;
         }
         if ((dirtyFlags & 0x320L) != 0L) {
            LiveData subtitleData = model != null ? model.getBody() : null;
            this.updateLiveDataRegistration(5, subtitleData);
            subtitleValue = subtitleData != null ? (String)subtitleData.getValue() : null;
         } else {
            subtitleValue = null;
         }
         if ((dirtyFlags & 0x340L) != 0L) {
            LiveData statusData = model != null ? model.getCaption() : null;
            this.updateLiveDataRegistration(6, statusData);
            statusValue = statusData != null ? (String)statusData.getValue() : null;
         } else {
            statusValue = null;
         }
         if ((dirtyFlags & 0x380L) != 0L) {
            LiveData titleData = model != null ? model.getHeading() : null;
            this.updateLiveDataRegistration(7, titleData);
            // Example: a new heading value sets bit 0x80 through onFieldChange(7), so the next
            // pass rereads only getHeading and updates only titleText.
            if (titleData != null) {
               titleValue = (String)titleData.getValue();
            }
         }
      } else {
         titleValue = null;
         verificationLabelValue = null;
         kycStatusValue = null;
         subtitleValue = null;
         statusValue = null;
         verificationVisibleValue = false;
         planVisibleValue = false;
         statusVisibleValue = false;
      }
      // Listeners are attached only on a full rebind; setViewModel alone does not reattach them.
      if ((dirtyFlags & 0x200L) != 0L) {
         this.planButton.setOnClickListener(this.mCallback2);
         this.verificationButton.setOnClickListener(this.mCallback1);
         this.cardView.setOnClickListener(this.mCallback3);
      }
      if ((dirtyFlags & 0x304L) != 0L) {
         this.planButton.setVisibility(VisibilityUtils.toVisibility(planVisibleValue));
      }
      if ((dirtyFlags & 0x301L) != 0L) {
         TextViewBindingAdapter.setText(this.verificationButton, verificationLabelValue);
      }
      if ((dirtyFlags & 0x302L) != 0L) {
         this.verificationButton.setVisibility(VisibilityUtils.toVisibility(verificationVisibleValue));
      }
      if ((0x340L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.statusText, statusValue);
      }
      if ((dirtyFlags & 0x308L) != 0L) {
         this.statusText.setVisibility(VisibilityUtils.toVisibility(statusVisibleValue));
      }
      // The KYC styling of statusText goes through the binding component's helper, and a null
      // status is passed through as is.
      if ((dirtyFlags & 0x310L) != 0L) {
         ((app.profile.injection.ProfileBindingComponent) mBindingComponent).getAppLogHelper().applyKycStatusStyle(this.statusText, kycStatusValue);
      }
      if ((0x380L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.titleText, titleValue);
      }
      if ((dirtyFlags & 0x320L) != 0L) {
         TextViewBindingAdapter.setText(this.subtitleText, subtitleValue);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         // Stays true from invalidateAll or any field change until executeBindings clears the
         // flags.
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // 512 is 0x200, the full-rebind bit, so every LiveData block in executeBindings runs.
         this.mDirtyFlags = 512L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Local ids 0 to 7 match the registration slots in executeBindings, and each sets bit 1
      // shifted left by its id. Only field id 0, a whole-value change, marks the bit; returning
      // true lets the caller request a rebind.
      boolean changed = true;
      switch (localFieldId) {
         case 0: {
            LiveData data = (LiveData)object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 1L;
               }
            } else {
               changed = false;
            }
            return changed;
         }
         case 1: {
            LiveData data = (LiveData)object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 2L;
               }
            } else {
               changed = false;
            }
            return changed;
         }
         case 2: {
            LiveData data = (LiveData)object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 4L;
               }
            } else {
               changed = false;
            }
            return changed;
         }
         case 3: {
            LiveData data = (LiveData)object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 8L;
               }
            } else {
               changed = false;
            }
            return changed;
         }
         case 4: {
            LiveData data = (LiveData)object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 0x10L;
               }
            } else {
               changed = false;
            }
            return changed;
         }
         case 5: {
            LiveData data = (LiveData)object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 0x20L;
               }
            } else {
               changed = false;
            }
            return changed;
         }
         case 6: {
            LiveData data = (LiveData)object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 0x40L;
               }
            } else {
               changed = false;
            }
            return changed;
         }
         case 7: {
            LiveData data = (LiveData)object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 0x80L;
               }
            } else {
               changed = false;
            }
            return changed;
         }
         default:
            return false;
      }
   }

   @Override
   public final void setViewModel(ProfileViewModel model) {
      // The field is set before the flag, so the pass triggered by requestRebind reads the new
      // model. Bit 0x100 rereads all eight LiveData and moves the observers to the new model's
      // instances.
      this.viewModel = model;
      synchronized (this) {
         this.mDirtyFlags |= 0x100L;
      }
      this.notifyPropertyChanged(55);
      this.requestRebind();
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This is always false, so a model can only be set through setViewModel, not through the
        // generic variable setter.
        return false;
    }
}
