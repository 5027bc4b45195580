/*
 * Binds a credit calculator screen to a CreditRequestViewModel. The screen has two included
 * layouts that receive the view model, a toolbar, and a submit button whose text and enabled state
 * come from observed LiveData. onFieldChange, setViewModel and invalidateAll set dirty bits, and
 * executeBindings reads only the values whose bits are set. A click on the button reaches onClick,
 * which reads the last amounts, currency and period from the view model. It then asks the
 * repository for a credit-limit calculation, and a consumer bound to those same values receives
 * the result.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import com.galnobex.R;
import com.galnobex.domain.money.BigDecimalMoneyKt;
import com.galnobex.domain.money.Money;
import app.credit.injection.ActionConsumer;
import app.credit.injection.ClearResultAction;
import app.credit.injection.CreditRequestViewModel;
import app.credit.injection.CreditRequestResultConsumer;
import credits.CreditsRepositoryHolder;
import currency.Currency2;

import java.math.BigDecimal;

public final class CreditCalculatorBinding2 extends ToolbarBinding5 implements ClickHandler.ClickCallback {

   /**
    * The view at index 1 hosts the two included layouts, bound at indices 3 and 4; sViewsWithIds
    * maps the toolbar id to index 5 so mapBindings finds it by id.
    */
   public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
   public static final SparseIntArray sViewsWithIds;
   /**
    * Bits: 1 is the totalCost LiveData, 2 and 4 are the included bindings, 8 is the flag LiveData,
    * 16 is viewModel and 32 is a full rebind.
    */
   public long mDirtyFlags = -1L;
   public final Button submitButton;
   public final ClickHandler mCallback22;

   static {
      String[] layouts = {"layout_credit_calculator_sliders", "layout_credit_calculator_details"};
      sIncludes.setIncludes(1, layouts, new int[]{3, 4}, new int[]{R.layout.layout_credit_calculator_sliders, R.layout.layout_credit_calculator_details});
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.toolbar, 5);
   }

   public CreditCalculatorBinding2(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
   }

   // Receives the views mapped once from the layout.
   private CreditCalculatorBinding2(DataBindingComponent bindingComponent, View root, Object[] bind) {
      // Index 4 is the ProfileFieldsBinding, 3 the RangeSliderBinding and 5 the toolbar; index 2
      // is the submit button.
      super(bindingComponent, root, (ProfileFieldsBinding)bind[4], (RangeSliderBinding)bind[3], (Toolbar)bind[5]);
      ViewDataBinding includedBinding = this.header;
      if (includedBinding != null) {
         setContainedBinding(includedBinding);
      }

      includedBinding = this.footer;
      if (includedBinding != null) {
         setContainedBinding(includedBinding);
      }

      ((ConstraintLayout)bind[0]).setTag(null);
      ((ConstraintLayout)bind[1]).setTag(null);
      this.submitButton = (Button)bind[2];
      this.submitButton.setTag(null);
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      // mCallback22 reports id 1, and onClick does not read it.
      this.mCallback22 = new ClickHandler(this, 1);
      this.invalidateAll();
   }

   /**
    * Proceeds only when the view model, both last amounts, the currency value and the period value
    * are all non-null; any null makes the click do nothing.
    */
   @Override
   public final void onClick(int sourceId) {
      CreditRequestViewModel viewModel = this.viewModel;
      if (viewModel != null) {
         BigDecimal totalAmount = viewModel.getLastMinAmount();
         if (totalAmount != null) {
            BigDecimal installmentAmount = viewModel.getLastMaxAmount();
            if (installmentAmount != null) {
               Currency2 currency = viewModel.getCurrency().getValue();
               if (currency != null) {
                  String creditType = viewModel.getCreditPeriodMonthsMutable().getValue();
                  if (creditType != null) {
                     // Both amounts are converted with the same currency, and the repository call
                     // also receives creditType.
                     Money totalMoney = BigDecimalMoneyKt.toMoney(totalAmount, currency);
                     Money installmentMoney = BigDecimalMoneyKt.toMoney(installmentAmount, currency);
                     CreditsRepositoryHolder useCase = viewModel.getRequestCreditUseCase();
                     sj0.m_2 scheduledRequest = useCase.getCreditsRepository().calculateCreditLimit(totalMoney, installmentMoney, creditType).f(fj0.a_2.a());
                     // ClearResultAction wraps the view model, and an ActionConsumer holding it is
                     // attached to the repository request. The success consumer gets the view
                     // model, installmentAmount, currency, creditType and totalAmount in that
                     // order, and kj0.a_2.e is passed as onError.
                     ClearResultAction clearResult = new ClearResultAction(viewModel);
                     ActionConsumer onSubscribe = new ActionConsumer(clearResult);
                     dj0.t_2 request = new sj0.f_2<>(scheduledRequest, onSubscribe);
                     CreditRequestResultConsumer onSuccess = new CreditRequestResultConsumer(viewModel, installmentAmount, currency, creditType, totalAmount);
                     kj0.a_2.k_2 onError = kj0.a_2.e;
                     request.a(new mj0.f_2<>(onSuccess, onError));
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
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      CreditRequestViewModel viewModel = this.viewModel;
      // With a null view model the button ends up disabled with null text, because safeUnbox turns
      // a null flag into false.
      boolean buttonEnabled = false;
      String buttonText = null;
      // 57 is 32+16+8+1. After setViewModel only 16 is set: 49 and 56 both match, so totalCost and
      // flag are fetched again and registered under ids 0 and 3. 48 passes the view model to both
      // included layouts. 32 does not match, so the click listener is not set again.
      if ((57L & dirtyFlags) != 0L) {
         if ((49L & dirtyFlags) != 0L) {
            LiveData buttonTextData;
            if (viewModel != null) {
               buttonTextData = viewModel.getTotalCost();
            } else {
               buttonTextData = null;
            }

            this.updateLiveDataRegistration(0, buttonTextData);
            if (buttonTextData != null) {
               buttonText = (String)buttonTextData.getValue();
            } else {
               buttonText = null;
            }
         } else {
            buttonText = null;
         }

         if ((56L & dirtyFlags) != 0L) {
            LiveData flagData;
            if (viewModel != null) {
               flagData = viewModel.getFlag();
            } else {
               flagData = null;
            }

            this.updateLiveDataRegistration(3, flagData);
            buttonEnabled = ViewDataBinding.safeUnbox(flagData != null ? (Boolean)flagData.getValue() : null);
         }
      }

      if ((dirtyFlags & 48L) != 0L) {
         this.header.setViewModel(viewModel);
         this.footer.setViewModel(viewModel);
      }

      if ((dirtyFlags & 56L) != 0L) {
         this.submitButton.setEnabled(buttonEnabled);
      }

      // The click listener is attached only on a full rebind.
      if ((dirtyFlags & 32L) != 0L) {
         this.submitButton.setOnClickListener(this.mCallback22);
      }

      if ((dirtyFlags & 49L) != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, buttonText);
      }

      executeBindingsOn(this.footer);
      executeBindingsOn(this.header);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      if (this.footer.hasPendingBindings()) {
         return true;
      }

      if (this.header.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Only 32 is set, and every mask in executeBindings includes it, so a full pass reads
         // everything again.
         this.mDirtyFlags = 32L;
      }

      this.footer.invalidateAll();
      this.header.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // The dirty bit is 2 to the power of localFieldId. Ids 0 and 3 are the LiveData registered
      // in executeBindings, and 1 and 2 are the included bindings.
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
         RangeSliderBinding binding = (RangeSliderBinding)object;
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 2L;
            }
            return true;
         }
         return false;
      }
      case 2: {
         ProfileFieldsBinding binding = (ProfileFieldsBinding)object;
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 4L;
            }
            return true;
         }
         return false;
      }
      case 3: {
         LiveData data = (LiveData)object;
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 8L;
            }
            return true;
         }
         return false;
      }
      default:
         return false;
      }
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      // Included bindings share the owner, so their LiveData observation follows the same
      // lifecycle.
      super.setLifecycleOwner(lifecycleOwner);
      this.footer.setLifecycleOwner(lifecycleOwner);
      this.header.setLifecycleOwner(lifecycleOwner);
   }

   /**
    * Bit 16 is in every mask except the full-rebind-only 32.
    */
   @Override
   public final void setViewModel(CreditRequestViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         this.mDirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(55);
      this.requestRebind();
   }

    /**
     * Returns false for every id; the view model is set through setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
