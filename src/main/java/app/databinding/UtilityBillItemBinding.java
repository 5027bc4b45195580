/*
 * Binds one utility bill provider row to a SubscriptionItemState whose six LiveData values drive
 * the loading state, due amount, amount text, pay availability, logo and display name. setProvider
 * and each LiveData change set a bit in mDirtyFlags and request a rebind. executeBindings takes
 * and clears the bits under the lock, re-reads and re-registers only the LiveData whose bits are
 * set, then updates the matching views. Row clicks and submit button clicks come back through two
 * ClickHandler instances with source ids 1 and 2. onClick turns them into values posted to the
 * provider's click LiveData.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galnobex.R;
import com.galnobex.core.ui.view.content_loading_container.ContentLoadingContainer;
import com.galnobex.utility_bills.domain.model.UtilityBillSubscription;
import com.galnobex.utility_bills.manage_providers.ui.SubscriptionItemState;
import com.galnobex.utility_bills.manage_providers.ui.VelreNixListItem;

import androidx.databinding.adapters.ViewBindingAdapter;
import callback.ClickHandler;
import app.analytics.AnalyticsTracker;
import app.imageloader.ImageViewExtensionsKt;
import app.support2.LottieAndCacheHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UtilityBillItemBinding extends ManageProvidersBinding implements ClickHandler.Listener {
  public static final SparseIntArray sViewsWithIds;

  /**
   * Bits: 0x1 loading, 0x2 has-due-amount, 0x4 amount text, 0x8 pay enabled, 0x10 logo, 0x20
   * display name, 0x40 provider, 0x80 full invalidation.
   */
  public long mDirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public final CircleImageView avatarImage;

  public final TextView titleText;

  public final TextView amountText;

  public final ClickHandler mCallback1;

  public final ClickHandler mCallback2;

  static {
    sViewsWithIds = new SparseIntArray();
    // The barrier has no binding expression, so it is found by id and placed in slot 10 of the 11
    // slots mapBindings fills.
    sViewsWithIds.put(R.id.barrierEnd, 10);
  }

  public UtilityBillItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private UtilityBillItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (Button) bindings[7], (ContentLoadingContainer) bindings[9], (ContentLoadingContainer) bindings[1], (TextView) bindings[8], (ContentLoadingContainer) bindings[5], (ContentLoadingContainer) bindings[3]);
    Barrier barrier = (Barrier) bindings[10];
    this.submitButton.setTag(null);
    this.errorContainer.setTag(null);
    this.loadingContainer.setTag(null);
    // Slots 0, 2, 4 and 6 are the root layout, avatar, title and amount views kept as fields here;
    // the other tagged slots go to the superclass.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.avatarImage = (CircleImageView) bindings[2];
    this.avatarImage.setTag(null);
    this.titleText = (TextView) bindings[4];
    this.titleText.setTag(null);
    this.amountText = (TextView) bindings[6];
    this.amountText.setTag(null);
    this.messageView.setTag(null);
    this.contentContainer.setTag(null);
    this.emptyContainer.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // executeBindings attaches mCallback1 to the row root and mCallback2 to the submit button.
    mCallback1 = new ClickHandler(this, 1);
    mCallback2 = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x80 is in every mask below, so a full invalidation re-reads all six LiveData values and
      // sets the submit listener again.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case id equals the local field id used with updateLiveDataRegistration for the same
    // LiveData, so a change in, say, the logo LiveData arrives as id 4.
    switch (localFieldId) {
      case 0: {
        return onChangeViewStateLoadingState((LiveData) object, fieldId);
      }
      case 1: {
        return onChangeViewStateHasDueAmountState((LiveData) object, fieldId);
      }
      case 2: {
        return onChangeViewStateAmountTextState((LiveData) object, fieldId);
      }
      case 3: {
        return onChangeViewStatePayEnabledState((LiveData) object, fieldId);
      }
      case 4: {
        return onChangeViewStateLogoState((LiveData) object, fieldId);
      }
      case 5: {
        return onChangeViewStateDisplayNameState((LiveData) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeViewStateLoadingState(LiveData ViewStateLoadingState, int fieldId) {
    // Only field id 0 marks the bit; any other id is reported as unhandled.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewStateHasDueAmountState(LiveData ViewStateHasDueAmountState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewStateAmountTextState(LiveData ViewStateAmountTextState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewStatePayEnabledState(LiveData ViewStatePayEnabledState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewStateLogoState(LiveData ViewStateLogoState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewStateDisplayNameState(LiveData ViewStateDisplayNameState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setProvider(@Nullable SubscriptionItemState provider) {
    this.mProvider = provider;
    synchronized(this) {
      // Bit 0x40 is part of all six masks, so a new provider moves every registration to its
      // LiveData objects. A null provider passes null to each registration, which drops the old
      // observers.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(55);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SubscriptionItemState provider = this.mProvider;
    LiveData loadingState = null;
    boolean loadingStateD = false;
    boolean loadingStateDNot = false;
    LiveData hasDueAmountState = null;
    boolean hasDueAmountStateD = false;
    LiveData amountTextState1 = null;
    java.lang.String amountTextState = null;
    LiveData payEnabledState = null;
    boolean payEnabledStateD = false;
    LiveData logoState = null;
    java.lang.String logoState1 = null;
    LiveData displayNameState1 = null;
    java.lang.String displayNameState = null;

    // Each inner mask joins one LiveData bit with 0x40 and 0x80. Worked case: the logo LiveData
    // emits, onFieldChange(4) sets 0x10, and of the inner blocks only 0xd0 matches, so only the
    // avatar image is reloaded.
    if ((dirtyFlags & 0xffL) != 0) {
      if ((dirtyFlags & 0xc1L) != 0) {
        loadingState = (provider != null) ? provider.getLoadingState() : null;
        updateLiveDataRegistration(0, loadingState);
        // safeUnbox turns a null provider, null LiveData or null value into false, so with no
        // provider loadingStateDNot is true and the row stays clickable.
        loadingStateD = ViewDataBinding.safeUnbox(loadingState != null ? (Boolean) loadingState.getValue() : null);
        loadingStateDNot = ViewDataBinding.safeUnbox(!loadingStateD);
      }
      if ((dirtyFlags & 0xc2L) != 0) {
        hasDueAmountState = (provider != null) ? provider.getHasDueAmountState() : null;
        updateLiveDataRegistration(1, hasDueAmountState);
        hasDueAmountStateD = ViewDataBinding.safeUnbox(hasDueAmountState != null ? (Boolean) hasDueAmountState.getValue() : null);
      }
      if ((dirtyFlags & 0xc4L) != 0) {
        amountTextState1 = (provider != null) ? provider.getAmountTextState() : null;
        updateLiveDataRegistration(2, amountTextState1);
        // Without a LiveData the string stays null, and setText then shows an empty label.
        if (amountTextState1 != null) {
          amountTextState = (String) amountTextState1.getValue();
        }
      }
      if ((dirtyFlags & 0xc8L) != 0) {
        payEnabledState = (provider != null) ? provider.getPayEnabledState() : null;
        updateLiveDataRegistration(3, payEnabledState);
        payEnabledStateD = ViewDataBinding.safeUnbox(payEnabledState != null ? (Boolean) payEnabledState.getValue() : null);
      }
      if ((dirtyFlags & 0xd0L) != 0) {
        logoState = (provider != null) ? provider.getLogoState() : null;
        updateLiveDataRegistration(4, logoState);
        if (logoState != null) {
          logoState1 = (String) logoState.getValue();
        }
      }
      if ((dirtyFlags & 0xe0L) != 0) {
        displayNameState1 = (provider != null) ? provider.getDisplayNameState() : null;
        updateLiveDataRegistration(5, displayNameState1);
        if (displayNameState1 != null) {
          displayNameState = (String) displayNameState1.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x80L) != 0) {
      // The listener is set only on full invalidation because mCallback2 never changes.
      this.submitButton.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
      // toVisibility turns the has-due-amount value into the submit button's visibility.
      this.submitButton.setVisibility(LottieAndCacheHelper.toVisibility(hasDueAmountStateD));
    }
    if ((dirtyFlags & 0xc1L) != 0) {
      // One loading value drives five views: errorContainer's visibility, setLoading on four
      // containers, and the root row's clickability. The row gets the negation, so it takes no
      // clicks while loading.
      this.errorContainer.setVisibility(LottieAndCacheHelper.toVisibility(loadingStateD));
      this.errorContainer.setLoading(loadingStateD);
      this.loadingContainer.setLoading(loadingStateD);
      ViewBindingAdapter.setOnClick(this.rootLayout, mCallback1, loadingStateDNot);
      this.contentContainer.setLoading(loadingStateD);
      this.emptyContainer.setLoading(loadingStateD);
    }
    if ((dirtyFlags & 0xd0L) != 0) {
      CircleImageView view = this.avatarImage;
      // The logo string is the URL given to loadUrl, with the utility bill history icon drawable
      // passed alongside it.
      ImageViewExtensionsKt.loadUrl(view, logoState1, androidx.appcompat.content.res.AppCompatResources.getDrawable(view.getContext(), R.drawable.ic_history_utility_bill), false, false);
    }
    if ((dirtyFlags & 0xc4L) != 0) {
      // Targets follow their names: amountText gets the amount text, titleText the display name.
      TextViewBindingAdapter.setText(this.amountText, amountTextState);
    }
    if ((dirtyFlags & 0xe0L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, displayNameState);
    }
    if ((dirtyFlags & 0xc8L) != 0) {
      // messageView's visibility follows the pay-enabled value.
      this.messageView.setVisibility(LottieAndCacheHelper.toVisibility(payEnabledStateD));
    }
  }

  @Override
  public final void onClick(int sourceId) {
    // Id 2 is the submit button and id 1 the row; other ids do nothing.
    if (sourceId != 1) {
      if (sourceId == 2) {
        SubscriptionItemState provider = this.mProvider;
        if (provider != null) {
          // Each link from provider to subscription id is null-checked, and any null ends the
          // click without posting, so a missing id never reaches getPayClicks.
          VelreNixListItem.SubscriptionItem selectedSubscription = provider.getSelectedSubscription();
          if (selectedSubscription != null) {
            UtilityBillSubscription subscription = selectedSubscription.getSubscription();
            if (subscription != null) {
              String id = subscription.getId();
              if (id != null) {
                provider.getPayClicks().setValue(id);
              }
            }
          }
        }
      }
    } else {
      SubscriptionItemState provider = this.mProvider;
      if (provider != null) {
        VelreNixListItem.SubscriptionItem selectedSubscription = provider.getSelectedSubscription();
        if (selectedSubscription != null) {
          // The row click posts the whole selected subscription rather than its id.
          provider.getSubscriptionClicks().setValue(selectedSubscription);
        }
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
