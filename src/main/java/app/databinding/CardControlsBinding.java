/*
 * Binds a view tree to a PhysicalCardViewModelBase held in mItem and to a checked flag, and drives
 * two included bindings, header and headerContent, in the same pass. Setters and observed LiveData
 * changes set bits in dirtyFlags. executeBindings then takes and clears those bits, reads only the
 * LiveData whose own bit, the item bit or the full-invalidate bit is set, and pushes the results
 * into the views. Clicks and switch changes come back through numbered handlers to onClick,
 * onCheckedChanged and onAction, which forward to the current item and do nothing when it is null.
 * The constructor must finish storing views and handlers before invalidateAll schedules the first
 * pass.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.physicalcard.viewmodel.PhysicalCardViewModelBase;
import app.text.spans.TextViewExtensionsKt;
import app.payments.viewmodel.PaymentCardViewModel;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galnobex.R;
import app.support2.LottieAndCacheHelper;
import callback.CheckedChangeListener;
import callback.ClickAction;
import callback.ClickHandler;
import app.tabs.CheckedLabelListener;

public final class CardControlsBinding extends ToggleSettingsBinding implements ClickHandler.ClickCallback, CheckedChangeListener.CheckedChangeHandler, ClickAction.Listener {

    /**
     * Twelve binding slots; the two included layouts set up below fill slots 10 and 11.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(12);
    /**
     * Bits 0 to 13 match the observed slots of onFieldChange (slot n sets 1 << n), 0x4000 is
     * mChecked, 0x8000 is mItem and 0x10000 is the full-invalidate bit, which every mask in
     * executeBindings contains. invalidateAll at the end of the constructor replaces the -1 start
     * value.
     */
    public long dirtyFlags = -1L;
    /**
     * Root ScrollView from slot 0; it hides the inherited layout field, so the inherited
     * ConstraintLayout is reached as super.layout.
     */
    public final ScrollView layout;
    public final CircularProgressIndicator progressIndicator;
    public final ImageView imageView;
    public final ClickHandler mColor;
    public final ClickHandler mBg;
    public final ClickHandler mSystem;
    public final CheckedChangeListener mHeaders;
    public final ClickHandler mUserTable;
    /**
     * Given to the header binding as its callback in the setup pass; onAction treats every id
     * alike and calls onRetry.
     */
    public final ClickAction background;

    static {
        String[] layouts = {"layout_reissue_card_prompt_physical", "add_to_googlepay_button_dark"};
        // Both includes sit inside the view at slot 1 and land in slots 10 and 11, the same slots
        // the constructor casts to BaseCardPromptBinding and CardPromptBinding.
        INCLUDES.setIncludes(1, layouts,
                new int[]{10, 11}, new int[]{R.layout.layout_reissue_card_prompt_physical, R.layout.add_to_googlepay_button_dark});
    }

    public CardControlsBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree once and returns the 12 slots that the private
        // constructor casts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, INCLUDES, null));
    }

    // Receives the views mapped from the layout before the superclass is initialised.
    private CardControlsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 11 and 10 are the included bindings, and 3, 7, 8, 2, 4 and 9 are views handed to
        // the superclass; slots 0, 1, 5 and 6 are handled in this class.
        super(bindingComponent, view, (CardPromptBinding) bindings[11], (BaseCardPromptBinding) bindings[10], (ConstraintLayout) bindings[3], (Switch) bindings[7], (TextView) bindings[8],
                (CheckedTextView) bindings[2], (TextView) bindings[4], (TextView) bindings[9]);
        ViewDataBinding headerBinding = header;
        if (headerBinding != null) {
            // Links the included binding to this one, so its rebind requests are routed through
            // this binding.
            setContainedBinding(headerBinding);
        }
        ViewDataBinding headerContentBinding = headerContent;
        if (headerContentBinding != null) {
            setContainedBinding(headerContentBinding);
        }
        // Clearing each tag removes the marker mapBindings used to find the view, once the view is
        // held in a field.
        super.layout.setTag(null);
        layout = (ScrollView) bindings[0];
        layout.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        progressIndicator = (CircularProgressIndicator) bindings[5];
        progressIndicator.setTag(null);
        imageView = (ImageView) bindings[6];
        imageView.setTag(null);
        toggle.setTag(null);
        titleText.setTag(null);
        checkedText.setTag(null);
        subtitleText.setTag(null);
        valueText.setTag(null);
        // Lets DataBindingUtil find this binding from its root view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Each handler carries an id. Ids 2, 3, 5 and 6 must stay in step with the cases in
        // onClick.
        mColor = new ClickHandler(this, 6);
        // In the setup pass, mColor goes to the value text, mBg to the checked text, mUserTable to
        // the title text and mHeaders to the switch listener; mSystem is set on the inherited
        // layout whenever the dismiss event changes.
        mBg = new ClickHandler(this, 2);
        mSystem = new ClickHandler(this, 3);
        // onCheckedChanged ignores its id, so id 4 is never read.
        mHeaders = new CheckedChangeListener(this, 4);
        mUserTable = new ClickHandler(this, 5);
        background = new ClickAction(this, 1);
        // Sets the full-invalidate bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public final void onAction(int i) {
        PhysicalCardViewModelBase physicalCardViewModelBase = mItem;
        if (physicalCardViewModelBase != null) {
            physicalCardViewModelBase.onRetry();
        }
    }

    @Override
    public final void onCheckedChanged(boolean z) {
        PhysicalCardViewModelBase physicalCardViewModelBase = mItem;
        if (physicalCardViewModelBase != null) {
            physicalCardViewModelBase.setLoading(z);
        }
    }

    @Override
    public final void onClick(int i) {
        // Id 2 calls onDismiss, 3 onNavigateToCards, 5 onCardOrderClicked and 6
        // onShowOfflineMessage; any other id is ignored, and a null item makes each case a no-op.
        if (i != 2) {
            if (i != 3) {
                if (i != 5) {
                    if (i == 6) {
                        PhysicalCardViewModelBase physicalCardViewModelBase = mItem;
                        if (physicalCardViewModelBase != null) {
                            physicalCardViewModelBase.onShowOfflineMessage();
                        }
                    }
                } else {
                    PhysicalCardViewModelBase physicalCardViewModelBase2 = mItem;
                    if (physicalCardViewModelBase2 != null) {
                        physicalCardViewModelBase2.onCardOrderClicked();
                    }
                }
            } else {
                PhysicalCardViewModelBase physicalCardViewModelBase3 = mItem;
                if (physicalCardViewModelBase3 != null) {
                    physicalCardViewModelBase3.onNavigateToCards();
                }
            }
        } else {
            PhysicalCardViewModelBase physicalCardViewModelBase4 = mItem;
            if (physicalCardViewModelBase4 != null) {
                physicalCardViewModelBase4.onDismiss();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and schedules another pass, so it is not lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        boolean checked = mChecked;
        PhysicalCardViewModelBase physicalCardViewModelBase = mItem;
        // 0x14000 is full invalidate or mChecked; only the root visibility depends on it.
        long checkedDirty = 0x14000L & dirty;
        boolean notDismissEvent;
        boolean physicalCardStatus;
        boolean navigateToCards;
        boolean showSnackbar;
        boolean loadingEvent;
        boolean addCardFlag;
        boolean successFlag;
        boolean cardCountFlow;
        boolean retryEvent;
        boolean dismissEvent;
        PaymentCardViewModel analyticsTracker;
        String orderButtonEnabled;
        String errorMessage;
        boolean cardOrdered;
        // 0x1bdf7 is the union of every item-driven mask and leaves out 0x8, 0x200 and 0x4000, so
        // a pass raised only by those bits skips all reads and takes the defaults below.
        if ((0x1bdf7L & dirty) != 0L) {
            // Each block runs on its own LiveData bit, a new item (0x8000) or full invalidate;
            // 0x18001 covers slot 0. Reading also re-registers the slot on the current LiveData,
            // and a null item passes null, which drops the old observer.
            if ((dirty & 0x18001L) != 0L) {
                LiveData data;
                if (physicalCardViewModelBase != null) {
                    data = physicalCardViewModelBase.getCardCountFlow();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(0, data);
                // safeUnbox turns a null or unset value into false.
                cardCountFlow = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                cardCountFlow = false;
            }
            if ((dirty & 0x18002L) != 0L) {
                LiveData data;
                if (physicalCardViewModelBase != null) {
                    data = physicalCardViewModelBase.getOrderButtonEnabled();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(1, data);
                if (data != null) {
                    orderButtonEnabled = (String) data.getValue();
                } else {
                    orderButtonEnabled = null;
                }
            } else {
                orderButtonEnabled = null;
            }
            if ((dirty & 0x18004L) != 0L) {
                LiveData data;
                if (physicalCardViewModelBase != null) {
                    data = physicalCardViewModelBase.getLoadingEvent();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(2, data);
                loadingEvent = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                loadingEvent = false;
            }
            if ((dirty & 0x18010L) != 0L) {
                LiveData data;
                if (physicalCardViewModelBase != null) {
                    data = physicalCardViewModelBase.getDismissEventFlow();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(4, data);
                dismissEvent = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                // This is the negation of dismissEvent, so a missing item or value gives true
                // here, while the else branch below sets both to false.
                notDismissEvent = ViewDataBinding.safeUnbox(!dismissEvent);
            } else {
                dismissEvent = false;
                notDismissEvent = false;
            }
            if ((dirty & 0x18020L) != 0L) {
                LiveData data;
                if (physicalCardViewModelBase != null) {
                    data = physicalCardViewModelBase.getErrorMessage();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(5, data);
                if (data != null) {
                    errorMessage = (String) data.getValue();
                } else {
                    errorMessage = null;
                }
            } else {
                errorMessage = null;
            }
            if ((dirty & 0x18040L) != 0L) {
                LiveData data;
                if (physicalCardViewModelBase != null) {
                    data = physicalCardViewModelBase.getPhysicalCardStatus();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(6, data);
                physicalCardStatus = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                physicalCardStatus = false;
            }
            if ((dirty & 0x18080L) != 0L) {
                LiveData<Boolean> data;
                if (physicalCardViewModelBase != null) {
                    data = physicalCardViewModelBase.getCardOrderedFlow();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(7, data);
                cardOrdered = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                cardOrdered = false;
            }
            if ((dirty & 0x18100L) != 0L) {
                LiveData data;
                if (physicalCardViewModelBase != null) {
                    data = physicalCardViewModelBase.getSuccessFlag();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(8, data);
                successFlag = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                successFlag = false;
            }
            if ((dirty & 0x18400L) != 0L) {
                LiveData data;
                if (physicalCardViewModelBase != null) {
                    data = physicalCardViewModelBase.getAddCardFlag();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(10, data);
                addCardFlag = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                addCardFlag = false;
            }
            if ((dirty & 0x18800L) != 0L) {
                LiveData data;
                if (physicalCardViewModelBase != null) {
                    data = physicalCardViewModelBase.getNavigateToCards();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(11, data);
                navigateToCards = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                navigateToCards = false;
            }
            // The tracker comes from a plain getter, not LiveData, so it is re-read only when the
            // item changes or on full invalidate.
            analyticsTracker = (dirty & 0x18000L) != 0L && physicalCardViewModelBase != null ? physicalCardViewModelBase.getAnalyticsTracker() : null;
            if ((dirty & 0x19000L) != 0L) {
                LiveData data;
                if (physicalCardViewModelBase != null) {
                    data = physicalCardViewModelBase.getShowSnackbar();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(12, data);
                showSnackbar = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                showSnackbar = false;
            }
            if ((dirty & 0x1a000L) != 0L) {
                LiveData data;
                if (physicalCardViewModelBase != null) {
                    data = physicalCardViewModelBase.getRetryEvent();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(13, data);
                retryEvent = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                retryEvent = false;
            }
        } else {
            // Reached only when no item-driven bit is set; every item-driven view update below is
            // then skipped as well, so these defaults never reach a view.
            orderButtonEnabled = null;
            errorMessage = null;
            analyticsTracker = null;
            showSnackbar = false;
            cardOrdered = false;
            addCardFlag = false;
            retryEvent = false;
            successFlag = false;
            physicalCardStatus = false;
            notDismissEvent = false;
            cardCountFlow = false;
            loadingEvent = false;
            dismissEvent = false;
            navigateToCards = false;
        }
        if ((dirty & 0x18001L) != 0L) {
            // The included header only receives values through its setters here; its own pass runs
            // in executeBindingsOn at the end.
            header.setFrozen(cardCountFlow);
        }
        if ((dirty & 0x19000L) != 0L) {
            header.setEnabledState(showSnackbar);
        }
        // One-time setup, reached only after invalidateAll: the header callback, the click
        // handlers, text styling and the terms text.
        if ((dirty & 0x10000L) != 0L) {
            header.setCallback(background);
            Switch toggleSwitch = toggle;
            String unfreezeText = toggleSwitch.getResources().getString(R.string.unfreeze_card);
            String freezeText = toggle.getResources().getString(R.string.freeze_card);
            CheckedChangeListener checkedChangeListener = mHeaders;
            String toggleText;
            // The starting label follows the switch's current state, which is read before
            // successFlag is applied further down this pass.
            if (toggleSwitch.isChecked()) {
                toggleText = unfreezeText;
            } else {
                toggleText = freezeText;
            }
            toggleSwitch.setText(toggleText);
            // CheckedLabelListener gets both labels and mHeaders; it is installed before the
            // successFlag step, so a checked change made later in this pass already reaches it.
            toggleSwitch.setOnCheckedChangeListener(new CheckedLabelListener(toggleSwitch, checkedChangeListener, unfreezeText, freezeText));
            titleText.setOnClickListener(mUserTable);
            TextViewExtensionsKt.setStrikeThrough(titleText);
            checkedText.setOnClickListener(mBg);
            valueText.setOnClickListener(mColor);
            TextViewExtensionsKt.enableLinkMovement(valueText);
            TextView termsText = valueText;
            termsText.setText(termsText.getResources().getString(R.string.card_terms_and_conditions));
        }
        if ((dirty & 0x18400L) != 0L) {
            header.setSelected(addCardFlag);
        }
        if ((dirty & 0x18000L) != 0L) {
            headerContent.setViewModel(analyticsTracker);
        }
        if ((dirty & 0x18040L) != 0L) {
            // Shows or hides the included content's root according to physicalCardStatus.
            LottieAndCacheHelper.setVisible(headerContent.getRoot(), physicalCardStatus);
        }
        // retryEvent enables or disables four views together: the inherited layout, the image, the
        // switch and the checked text.
        if ((0x1a000L & dirty) != 0L) {
            super.layout.setEnabled(retryEvent);
            imageView.setEnabled(retryEvent);
            toggle.setEnabled(retryEvent);
            checkedText.setEnabled(retryEvent);
        }
        if ((dirty & 0x18010L) != 0L) {
            // setOnClick sets mSystem and makes the layout clickable only while no dismiss event
            // is set.
            ViewBindingAdapter.setOnClick(super.layout, mSystem, notDismissEvent);
            progressIndicator.setVisibility(LottieAndCacheHelper.toVisibility(dismissEvent));
        }
        if (checkedDirty != 0L) {
            // Uses the mChecked value read at the top, so the root ScrollView follows setChecked.
            layout.setVisibility(LottieAndCacheHelper.toVisibility(checked));
        }
        if ((0x18100L & dirty) != 0L) {
            // CompoundButtonBindingAdapter.setChecked changes the switch only when the value
            // differs, so an unchanged value does not fire the checked-change listener again.
            CompoundButtonBindingAdapter.setChecked(toggle, successFlag);
        }
        if ((0x18800L & dirty) != 0L) {
            titleText.setVisibility(LottieAndCacheHelper.toVisibility(navigateToCards));
        }
        if ((0x18080L & dirty) != 0L) {
            checkedText.setChecked(cardOrdered);
        }
        if ((dirty & 0x18020L) != 0L) {
            TextViewBindingAdapter.setText(checkedText, errorMessage);
        }
        if ((dirty & 0x18002L) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, orderButtonEnabled);
        }
        if ((dirty & 0x18004L) != 0L) {
            valueText.setVisibility(LottieAndCacheHelper.toVisibility(loadingEvent));
        }
        // The included bindings run last so they see the values set on them in this pass;
        // headerContent runs before header.
        executeBindingsOn(headerContent);
        executeBindingsOn(header);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending work exists if this binding or either included binding has changes it has not
        // yet applied.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (headerContent.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than ORed in, because 0x10000 is in every mask and the
            // other bits add nothing.
            dirtyFlags = 65536L;
        }
        // The included bindings are invalidated too, so the next pass redraws them completely.
        headerContent.invalidateAll();
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        boolean z = true;
        switch (localFieldId) {
            case 0:
                {
                    LiveData data = (LiveData) obj;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 1L;
                        }
                    } else {
                        z = false;
                    }
                    return z;
                }
            case 1:
                {
                    LiveData data = (LiveData) obj;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 2L;
                        }
                    } else {
                        z = false;
                    }
                    return z;
                }
            case 2:
                {
                    LiveData data = (LiveData) obj;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 4L;
                        }
                    } else {
                        z = false;
                    }
                    return z;
                }
            case 3:
                {
                    BaseCardPromptBinding baseCardPromptBinding = (BaseCardPromptBinding) obj;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 8L;
                        }
                    } else {
                        z = false;
                    }
                    return z;
                }
            case 4:
                {
                    LiveData data = (LiveData) obj;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x10L;
                        }
                    } else {
                        z = false;
                    }
                    return z;
                }
            case 5:
                {
                    LiveData data = (LiveData) obj;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x20L;
                        }
                    } else {
                        z = false;
                    }
                    return z;
                }
            case 6:
                {
                    LiveData data = (LiveData) obj;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x40L;
                        }
                    } else {
                        z = false;
                    }
                    return z;
                }
            case 7:
                {
                    LiveData data = (LiveData) obj;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x80L;
                        }
                    } else {
                        z = false;
                    }
                    return z;
                }
            case 8:
                {
                    androidx.lifecycle.MutableLiveData data = (androidx.lifecycle.MutableLiveData) obj;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x100L;
                        }
                    } else {
                        z = false;
                    }
                    return z;
                }
            case 9:
                {
                    CardPromptBinding cardPromptBinding = (CardPromptBinding) obj;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x200L;
                        }
                    } else {
                        z = false;
                    }
                    return z;
                }
            case 10:
                {
                    androidx.lifecycle.MutableLiveData data = (androidx.lifecycle.MutableLiveData) obj;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x400L;
                        }
                    } else {
                        z = false;
                    }
                    return z;
                }
            case 11:
                {
                    LiveData data = (LiveData) obj;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x800L;
                        }
                    } else {
                        z = false;
                    }
                    return z;
                }
            case 12:
                {
                    LiveData data = (LiveData) obj;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x1000L;
                        }
                    } else {
                        z = false;
                    }
                    return z;
                }
            case 13:
                {
                    LiveData data = (LiveData) obj;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x2000L;
                        }
                    } else {
                        z = false;
                    }
                    return z;
                }
            default:
                // Unknown slots are ignored and report no change.
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Both included bindings get the same lifecycle owner, so their LiveData observers follow
        // it too.
        super.setLifecycleOwner(lifecycleOwner);
        headerContent.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setItem(PhysicalCardViewModelBase physicalCardViewModelBase) {
        // 0x8000 is in every item mask, so the next pass re-reads all LiveData of the new item and
        // moves each registration to the new objects.
        mItem = physicalCardViewModelBase;
        synchronized (this) {
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void setChecked(boolean z) {
        // 0x4000 affects only the visibility of the root ScrollView.
        mChecked = z;
        synchronized (this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
