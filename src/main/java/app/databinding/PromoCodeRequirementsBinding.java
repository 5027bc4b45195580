/*
 * Binds a promo-code requirements screen: the title, subtitle and action-button text follow three
 * LiveData values of PromoCodeRequirementsViewModel, and the button's tap either opens a top-up or
 * closes the screen. executeBindings reads the values whose dirty bits are set and re-registers
 * observers on them. onFieldChange converts observer callbacks into bits, and requestRebind
 * schedules the next pass. The toolbar, list and success icon are found by id and get no bindings
 * here. The click listener is attached once, after the constructor's invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickHandler;
import com.galnobex.R;
import com.galnobex.domain.money.Money;
import com.galnobex.ui.promocode.ui.LoadAction;
import com.galnobex.ui.promocode.ui.RedemptionRequirements;
import com.galnobex.ui.promocode.ui.RequirementsItem;
import app.livedata2.SingleEventMutableLiveData;
import app.livedata.ConversionUtils;
import promocode2.PromoCodeRequirementsViewModel;

import java.util.Iterator;
import java.util.List;

public final class PromoCodeRequirementsBinding extends RecyclerScreenBinding implements ClickHandler.Listener {

   /**
    * Id-to-slot map for views without binding expressions: the toolbar goes to 4, the requirements
    * list to 5 and the success icon to 6. Slots 0 to 3 hold the root layout, two text views and
    * the button, as cast below.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Bits: 1 is title, 2 subtitle, 4 button text, 8 a new view model and 16 a full invalidation.
    */
   public long mDirtyFlags = -1L;
   public final ClickHandler mcallback2;

   static {
      sViewsWithIds.put(R.id.toolbar, 4);
      sViewsWithIds.put(R.id.rvPromoCodeRequirements, 5);
      sViewsWithIds.put(R.id.ivSuccess, 6);
   }

   public PromoCodeRequirementsBinding(DataBindingComponent component, View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, sViewsWithIds));
   }

   private PromoCodeRequirementsBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (Button) bindings[3], (RecyclerView) bindings[5], (Toolbar) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
      ImageView successIcon = (ImageView) bindings[6];
      this.actionButton.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.subtitleText.setTag(null);
      this.titleText.setTag(null);
      view.setTag(androidx.databinding.library.R.id.dataBinding, this);
      this.mcallback2 = new ClickHandler(this, 1);
      this.invalidateAll();
   }

   // Opens the top-up for the known amount, else for the first unfinished load action, else closes.
   @Override
   public final void onClick(int sourceId) {
      PromoCodeRequirementsViewModel model = this.viewModel;
      // Nothing happens on a tap before a view model is set.
      if (model != null) {
         Money topUpAmount = model.getTopUpAmount();
         SingleEventMutableLiveData<Money> openTopUpEvent = model.getOpenTopUpEventsData();
         // A known top-up amount takes precedence over the load actions.
         if (topUpAmount == null) {
            RequirementsItem requirementsItem = model.getRequirementsItem();
            kotlin.Unit handled = null;
            if (requirementsItem != null) {
               RedemptionRequirements redemptionRequirements = requirementsItem.getRedemptionRequirements();
               if (redemptionRequirements != null) {
                  List<LoadAction> loadActions = redemptionRequirements.getLoadActions();
                  if (loadActions != null) {
                     Iterator<LoadAction> iterator = loadActions.iterator();
                     LoadAction action = null;
                     // Takes the first action whose getDone is false. Example: with the actions
                     // [done, not done with amount A, not done with amount B], A is posted and B
                     // is never examined.
                     while (iterator.hasNext()) {
                        LoadAction candidate = iterator.next();
                        if (!candidate.getDone()) {
                           action = candidate;
                           break;
                        }
                     }

                     if (action != null) {
                        openTopUpEvent.setValue(action.getAmount());
                        handled = kotlin.Unit.INSTANCE;
                     }
                  }
               }
            }

            // handled stays null when the requirements item, its redemption requirements or its
            // action list is null, or when every action is done, and only then is the close event
            // sent.
            if (handled == null) {
               ConversionUtils.setUnitValue(model.getCloseEventsData());
            }
         } else {
            openTopUpEvent.setValue(topUpAmount);
         }
      }
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      PromoCodeRequirementsViewModel model = this.viewModel;
      String buttonText = null;
      String title;
      String subtitle;
      // 31 covers all five bits. Each inner mask is 16|8 plus one value bit: 25 for title, 26 for
      // subtitle and 28 for button text.
      if ((dirtyFlags & 31L) != 0L) {
         if ((dirtyFlags & 25L) != 0L) {
            LiveData titleData = model != null ? model.getTitleData() : null;
            // Local field ids 0, 1 and 2 are title, subtitle and button text, matching bits 1, 2
            // and 4, so onFieldChange can map a callback back to its bit.
            this.updateLiveDataRegistration(0, titleData);
            title = titleData != null ? (String) titleData.getValue() : null;
         } else {
            title = null;
         }

         if ((dirtyFlags & 26L) != 0L) {
            LiveData subtitleData = model != null ? model.getSubtitleData() : null;
            this.updateLiveDataRegistration(1, subtitleData);
            subtitle = subtitleData != null ? (String) subtitleData.getValue() : null;
         } else {
            subtitle = null;
         }

         if ((dirtyFlags & 28L) != 0L) {
            LiveData buttonTextData = model != null ? model.getButtonTextData() : null;
            this.updateLiveDataRegistration(2, buttonTextData);
            if (buttonTextData != null) {
               buttonText = (String) buttonTextData.getValue();
            }
         }
      } else {
         title = null;
         subtitle = null;
      }

      // Bit 16 is set only by invalidateAll, so a new view model does not attach the listener
      // again; onClick reads the model at tap time anyway.
      if ((dirtyFlags & 16L) != 0L) {
         this.actionButton.setOnClickListener(this.mcallback2);
      }

      if ((dirtyFlags & 28L) != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, buttonText);
      }

      if ((dirtyFlags & 26L) != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
      }

      if ((dirtyFlags & 25L) != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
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
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Observer callbacks with a fieldId other than 0 are ignored, as is any local id above 2.
      boolean changed = false;
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            if (localFieldId != 2) {
               return false;
            }
            LiveData buttonTextData = (LiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 4L;
                  changed = true;
               }
            }
            return changed;
         }
         LiveData subtitleData = (LiveData) object;
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 2L;
               changed = true;
            }
         }
         return changed;
      }
      LiveData titleData = (LiveData) object;
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            changed = true;
         }
      }
      return changed;
   }

   @Override
   public final void setViewModel(PromoCodeRequirementsViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         this.mDirtyFlags |= 8L;
      }
      this.notifyPropertyChanged(2);
      this.requestRebind();
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
