/*
 * Binds the payment digitization screen to an ActivatePaymentsViewModel, and turns primary-button
 * clicks into either a subscription to a user-state stream or a call into OnPrimaryClickCoroutine,
 * depending on the activation manager's current state. Nine LiveData values from the view model
 * are observed under local ids 0 to 8, each owning one dirty bit from 1 to 256; setViewModel adds
 * bit 512 and invalidateAll sets 1024. executeBindings takes and clears the bits under the lock,
 * re-reads and re-registers only the LiveData whose masks match, then applies text, visibility,
 * icon and enabled state to the mapped views.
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

import app.imageloader.ImageViewExtensionsKt;
import app.payment.activation.ActivationResultConsumer;
import app.payment.activation.OnPrimaryClickCoroutineKt;
import app.ui.VisibilityKt;
import callback.ClickHandler;
import com.airbnb.lottie.LottieAnimationView;
import com.galnobex.R;
import com.galnobex.ui.payment.digitization.ActivatePaymentsViewModel;
import com.galnobex.ui.payment.digitization.PaymentsActivationManager;
import androidx.lifecycle.ViewModelKt;

public final class PaymentDigitizationBinding extends DigitizationBinding implements ClickHandler.Listener {
    /**
     * These views are found by id rather than by binding tag; the toolbar goes to slot 7.
     */
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    public long dirtyFlags;
    public final ClickHandler actionClickListener;

    static {
        VIEW_INDICES.put(R.id.toolbar, 7);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id n sets bit 1 << n; for example, id 5 (icon resource) sets 32. Only fieldId 0,
        // the whole-object change, counts.
        switch (localFieldId) {
            case 0:
                LiveData<String> liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                LiveData<Boolean> liveData2 = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            case 2:
                androidx.lifecycle.MutableLiveData mutableLiveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                }
                return false;
            case 3:
                LiveData<Boolean> liveData3 = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    return true;
                }
                return false;
            case 4:
                LiveData<String> liveData4 = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16;
                    }
                    return true;
                }
                return false;
            case 5:
                LiveData<Integer> liveData5 = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 32;
                    }
                    return true;
                }
                return false;
            case 6:
                androidx.lifecycle.MutableLiveData mutableLiveData2 = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 64;
                    }
                    return true;
                }
                return false;
            case 7:
                androidx.lifecycle.MutableLiveData mutableLiveData3 = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 128;
                    }
                    return true;
                }
                return false;
            case 8:
                LiveData<String> liveData6 = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 256;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public PaymentDigitizationBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the root ConstraintLayout, 1 to 6 are the tagged views and 7 is the
        // toolbar from VIEW_INDICES.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_INDICES));
    }

    private PaymentDigitizationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order is 6 primary button, 4 animation, 3 leading icon, 5 trailing icon, 7
        // toolbar, 1 title and 2 subtitle.
        super(bindingComponent, root, (Button) bindings[6], (LottieAnimationView) bindings[4], (ImageView) bindings[3], (ImageView) bindings[5], (Toolbar) bindings[7], (TextView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        // The tags that mapBindings used are cleared; the toolbar has none to clear because it was
        // found by id.
        this.primaryButton.setTag(null);
        this.animationView.setTag(null);
        this.leadingIcon.setTag(null);
        this.trailingIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // onClick ignores the source id 1.
        this.actionClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // 1024 is the full-rebind bit, and every mask in executeBindings contains it.
            this.dirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        boolean actionEnabledGetValue;
        boolean mutableSecondaryVisibleGetValue;
        String titleGetValue;
        int iconResGetValue;
        String closeButtonTextGetValue;
        boolean buttonEnabledGetValue;
        boolean mutableLoadingGetValue;
        boolean mutableProgressVisibleGetValue;
        String subtitleGetValue;
        synchronized (this) {
            // Copying and resetting under the lock lets changes made during the pass set bits for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ActivatePaymentsViewModel vm = this.viewModel;
        // 2047 covers all eleven bits; when none is set, every value keeps its default.
        if ((2047 & dirtyFlags) != 0) {
            // Each mask is its field bit plus 512 and 1024. For example, 1537 = 1 + 512 + 1024 for
            // the title and 1792 = 256 + 512 + 1024 for the subtitle.
            if ((dirtyFlags & 1537) != 0) {
                LiveData title = vm != null ? vm.getTitle() : null;
                // Re-registering under id 0 switches observation to the current LiveData, or drops
                // it when the view model is null.
                updateLiveDataRegistration(0, title);
                if (title != null) {
                    titleGetValue = (String) title.getValue();
                } else {
                    titleGetValue = null;
                }
            } else {
                titleGetValue = null;
            }
            if ((dirtyFlags & 1538) != 0) {
                LiveData actionEnabled = vm != null ? vm.getActionEnabled() : null;
                updateLiveDataRegistration(1, actionEnabled);
                // safeUnbox maps a null view model, LiveData or value to false, and the same
                // unboxing gives 0 for the icon resource.
                actionEnabledGetValue = ViewDataBinding.safeUnbox(actionEnabled != null ? (Boolean) actionEnabled.getValue() : null);
            } else {
                actionEnabledGetValue = false;
            }
            if ((dirtyFlags & 1540) != 0) {
                LiveData mutableSecondaryVisible = vm != null ? vm.getMutableSecondaryVisible() : null;
                updateLiveDataRegistration(2, mutableSecondaryVisible);
                mutableSecondaryVisibleGetValue = ViewDataBinding.safeUnbox(mutableSecondaryVisible != null ? (Boolean) mutableSecondaryVisible.getValue() : null);
            } else {
                mutableSecondaryVisibleGetValue = false;
            }
            if ((dirtyFlags & 1544) != 0) {
                LiveData buttonEnabled = vm != null ? vm.getButtonEnabled() : null;
                updateLiveDataRegistration(3, buttonEnabled);
                buttonEnabledGetValue = ViewDataBinding.safeUnbox(buttonEnabled != null ? (Boolean) buttonEnabled.getValue() : null);
            } else {
                buttonEnabledGetValue = false;
            }
            if ((dirtyFlags & 1552) != 0) {
                LiveData closeButtonText = vm != null ? vm.getCloseButtonText() : null;
                updateLiveDataRegistration(4, closeButtonText);
                if (closeButtonText != null) {
                    closeButtonTextGetValue = (String) closeButtonText.getValue();
                } else {
                    closeButtonTextGetValue = null;
                }
            } else {
                closeButtonTextGetValue = null;
            }
            if ((dirtyFlags & 1568) != 0) {
                LiveData iconRes = vm != null ? vm.getIconRes() : null;
                updateLiveDataRegistration(5, iconRes);
                iconResGetValue = ViewDataBinding.safeUnbox(iconRes != null ? (Integer) iconRes.getValue() : null);
            } else {
                iconResGetValue = 0;
            }
            if ((dirtyFlags & 1600) != 0) {
                LiveData mutableLoading = vm != null ? vm.getMutableLoading() : null;
                updateLiveDataRegistration(6, mutableLoading);
                mutableLoadingGetValue = ViewDataBinding.safeUnbox(mutableLoading != null ? (Boolean) mutableLoading.getValue() : null);
            } else {
                mutableLoadingGetValue = false;
            }
            if ((dirtyFlags & 1664) != 0) {
                LiveData mutableProgressVisible = vm != null ? vm.getMutableProgressVisible() : null;
                updateLiveDataRegistration(7, mutableProgressVisible);
                mutableProgressVisibleGetValue = ViewDataBinding.safeUnbox(mutableProgressVisible != null ? (Boolean) mutableProgressVisible.getValue() : null);
            } else {
                mutableProgressVisibleGetValue = false;
            }
            if ((dirtyFlags & 1792) != 0) {
                LiveData subtitle = vm != null ? vm.getSubtitle() : null;
                updateLiveDataRegistration(8, subtitle);
                if (subtitle != null) {
                    subtitleGetValue = (String) subtitle.getValue();
                } else {
                    subtitleGetValue = null;
                }
            } else {
                subtitleGetValue = null;
            }
        } else {
            mutableProgressVisibleGetValue = false;
            mutableSecondaryVisibleGetValue = false;
            titleGetValue = null;
            actionEnabledGetValue = false;
            buttonEnabledGetValue = false;
            mutableLoadingGetValue = false;
            subtitleGetValue = null;
            closeButtonTextGetValue = null;
            iconResGetValue = 0;
        }
        if ((dirtyFlags & 1664) != 0) {
            // Enabled state follows mutableProgressVisible, while the visibility set next follows
            // buttonEnabled.
            this.primaryButton.setEnabled(mutableProgressVisibleGetValue);
        }
        if ((1544 & dirtyFlags) != 0) {
            this.primaryButton.setVisibility(VisibilityKt.toVisibility(buttonEnabledGetValue));
        }
        if ((1024 & dirtyFlags) != 0) {
            // The click listener is attached only on a full rebind.
            this.primaryButton.setOnClickListener(this.actionClickListener);
        }
        if ((1552 & dirtyFlags) != 0) {
            // The primary button's label comes from the closeButtonText LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, closeButtonTextGetValue);
        }
        if ((dirtyFlags & 1540) != 0) {
            this.animationView.setVisibility(VisibilityKt.toVisibility(mutableSecondaryVisibleGetValue));
        }
        if ((dirtyFlags & 1568) != 0) {
            // The icon resource goes through ImageViewExtensionsKt.setResourceImage, and a null
            // value arrives as 0.
            ImageViewExtensionsKt.setResourceImage(this.leadingIcon, iconResGetValue);
        }
        if ((1538 & dirtyFlags) != 0) {
            this.leadingIcon.setVisibility(VisibilityKt.toVisibility(actionEnabledGetValue));
        }
        if ((1600 & dirtyFlags) != 0) {
            this.trailingIcon.setVisibility(VisibilityKt.toVisibility(mutableLoadingGetValue));
        }
        if ((dirtyFlags & 1537) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleGetValue);
        }
        if ((dirtyFlags & 1792) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleGetValue);
        }
    }

    @Override
    public final void setViewModel(ActivatePaymentsViewModel vm) {
        this.viewModel = vm;
        synchronized (this) {
            // Bit 512 is part of every field mask, so a new view model re-reads and re-registers
            // all nine LiveData.
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        ActivatePaymentsViewModel vm = this.viewModel;
        // With no view model, the click is dropped.
        if (vm != null) {
            // The branch is chosen from the state flow's value at click time, not from any bound
            // LiveData.
            PaymentsActivationManager.DigitizationState state = vm.getPaymentsActivationManager().getStateFlow().getValue();
            switch (state) {
                case SDK_FAILED:
                case DIGITIZE_FAILED: {
                    // Retry activation and deliver the result on the scheduler from fj0.
                    dj0.t_2 single = vm.getContactSupportUseCase().createUserStateStream().f(fj0.a_2.a());
                    // The consumer receives the view model, and the consumer and onError are
                    // wrapped together in the observer that subscribes.
                    ActivationResultConsumer consumer = new ActivationResultConsumer<>(vm);
                    kj0.a_2.k_2 onError = kj0.a_2.e;
                    mj0.f_2 observer = new mj0.f_2<>(consumer, onError);
                    single.a(observer);
                    // The observer is handed to the view model's disposeInOnCleared, which links
                    // the subscription to the view model being cleared.
                    vm.disposeInOnCleared((gj0.b_2) observer);
                    break;
                }
                case PENDING:
                case SDK_INITIALIZED:
                case MPA_SETUP_COMPLETE: {
                    // errorShown is reset to false before the primary-click work starts.
                    vm.getErrorShown().setValue(Boolean.FALSE);
                    // The lambda runs OnPrimaryClickCoroutine with the view model and the
                    // continuation, and is passed together with the view model's scope from
                    // ViewModelKt.
                    kotlinx.coroutines.g_2.g(ViewModelKt.getViewModelScope(vm), null, null, (scope, continuation) -> OnPrimaryClickCoroutineKt.OnPrimaryClickCoroutine(vm, continuation), 3);
                    break;
                }
                // Any other state ignores the click.
                default:
                    break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables arrive only through setViewModel, so every id here is refused.
        return false;
    }
}
