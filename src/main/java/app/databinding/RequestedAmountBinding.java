/*
 * Binds a toolbar detail layout to eleven LiveData fields of a CreditDetailsViewModel: seven
 * strings are set as view texts, and four booleans each drive the visibility of a pair of views.
 * Dirty bits 0 to 10 each belong to one LiveData, registered in the updateLiveDataRegistration
 * slot of the same number. Bit 11 (2048) marks a new view model and bit 12 (4096) a full rebind.
 * onFieldChange sets the bit of the LiveData that changed, and executeBindings re-reads and
 * rewrites only the views behind the set bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galnobex.R;

import app.credits2.CreditDetailsViewModel;
import app.support2.LottieAndCacheHelper;

public final class RequestedAmountBinding extends ToolbarDetailBinding {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Starts at -1 until the constructor's invalidateAll resets it to 4096.
     */
    public long dirtyFlags = -1;
    /**
     * Declared here rather than in ToolbarDetailBinding; it shows the message LiveData.
     */
    public final TextView amountText;

    @Override
    public final void executeBindings() {
        String label;
        String error;
        String title;
        String amount;
        String subtitle;
        String message;
        String hint;
        boolean checked;
        boolean loading;
        boolean visible;
        boolean enabled;
        LiveData liveData;
        long j;
        // Takes and clears the flags under the lock the setters and onFieldChange use, so a bit
        // set during this pass waits for the next one.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CreditDetailsViewModel creditDetailsViewModel = this.viewModel;
        // 8191 covers bits 0 to 12; when none is set nothing is read, and since every write below
        // also needs a bit, no view changes.
        if ((j & 8191) != 0) {
            // Each mask is 6144 (bits 11 and 12) plus one field bit; for example 6145 = 6144 + 1,
            // so a new view model, a full rebind or a label change each cause the label to be
            // re-read.
            if ((j & 6145) != 0) {
                if (creditDetailsViewModel != null) {
                    liveData = creditDetailsViewModel.getLabel();
                } else {
                    liveData = null;
                }
                // Slot 0 matches dirty bit 0; passing null drops the observer held in this slot,
                // so switching view models stops listening to the old model's LiveData.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    label = (String) liveData.getValue();
                } else {
                    label = null;
                }
            } else {
                label = null;
            }
            if ((j & 6146) != 0) {
                if (creditDetailsViewModel != null) {
                    liveData = creditDetailsViewModel.getChecked();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                // safeUnbox turns a missing or null Boolean into false.
                checked = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                checked = false;
            }
            if ((j & 6148) != 0) {
                if (creditDetailsViewModel != null) {
                    liveData = creditDetailsViewModel.getError();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    error = (String) liveData.getValue();
                } else {
                    error = null;
                }
            } else {
                error = null;
            }
            if ((j & 6152) != 0) {
                if (creditDetailsViewModel != null) {
                    liveData = creditDetailsViewModel.getTitle();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    title = (String) liveData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((j & 6160) != 0) {
                if (creditDetailsViewModel != null) {
                    liveData = creditDetailsViewModel.getAmount();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                if (liveData != null) {
                    amount = (String) liveData.getValue();
                } else {
                    amount = null;
                }
            } else {
                amount = null;
            }
            if ((j & 6176) != 0) {
                if (creditDetailsViewModel != null) {
                    liveData = creditDetailsViewModel.getLoading();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                loading = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                loading = false;
            }
            if ((j & 6208) != 0) {
                if (creditDetailsViewModel != null) {
                    liveData = creditDetailsViewModel.getVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(6, liveData);
                visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                visible = false;
            }
            if ((j & 6272) != 0) {
                if (creditDetailsViewModel != null) {
                    liveData = creditDetailsViewModel.getSubtitle();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(7, liveData);
                if (liveData != null) {
                    subtitle = (String) liveData.getValue();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            if ((j & 6400) != 0) {
                if (creditDetailsViewModel != null) {
                    liveData = creditDetailsViewModel.getMessage();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(8, liveData);
                if (liveData != null) {
                    message = (String) liveData.getValue();
                } else {
                    message = null;
                }
            } else {
                message = null;
            }
            if ((j & 6656) != 0) {
                if (creditDetailsViewModel != null) {
                    liveData = creditDetailsViewModel.getHint();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);
                if (liveData != null) {
                    hint = (String) liveData.getValue();
                } else {
                    hint = null;
                }
            } else {
                hint = null;
            }
            if ((j & 7168) != 0) {
                if (creditDetailsViewModel != null) {
                    liveData = creditDetailsViewModel.getEnabled();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(10, liveData);
                enabled = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                enabled = false;
            }
        } else {
            // These values are never written to a view, because every write below needs a bit that
            // this branch has ruled out.
            label = null;
            error = null;
            title = null;
            checked = false;
            amount = null;
            subtitle = null;
            message = null;
            loading = false;
            visible = false;
            hint = null;
            enabled = false;
        }
        // Texts go as follows: message to amountText, title to secondText, subtitle to thirdText,
        // error to fourthText, amount to sixthText, label to eighthText and hint to tenthText.
        if ((j & 6400) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, message);
        }
        // Each boolean goes through LottieAndCacheHelper.toVisibility for two views: loading for
        // the first and second, visible for the fifth and sixth, enabled for the seventh and
        // eighth, and checked for the ninth and tenth.
        if ((j & 6176) != 0) {
            this.firstText.setVisibility(LottieAndCacheHelper.toVisibility(loading));
            this.secondText.setVisibility(LottieAndCacheHelper.toVisibility(loading));
        }
        // secondText, sixthText, eighthText and tenthText each get a visibility from a boolean and
        // a text from a string, and each of these is gated by its own mask.
        if ((j & 6152) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, title);
        }
        if ((j & 6272) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, subtitle);
        }
        if ((j & 6148) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, error);
        }
        if ((j & 6208) != 0) {
            this.fifthText.setVisibility(LottieAndCacheHelper.toVisibility(visible));
            this.sixthText.setVisibility(LottieAndCacheHelper.toVisibility(visible));
        }
        if ((j & 6160) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sixthText, amount);
        }
        if ((j & 7168) != 0) {
            this.seventhText.setVisibility(LottieAndCacheHelper.toVisibility(enabled));
            this.eighthText.setVisibility(LottieAndCacheHelper.toVisibility(enabled));
        }
        if ((j & 6145) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eighthText, label);
        }
        if ((j & 6146) != 0) {
            this.ninthText.setVisibility(LottieAndCacheHelper.toVisibility(checked));
            this.tenthText.setVisibility(LottieAndCacheHelper.toVisibility(checked));
        }
        if ((j & 6656) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tenthText, hint);
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                // Only whole-value notifications (field id 0) count; any other field id is
                // reported as no change.
                if (i2 != 0) {
                    return false;
                }
                // Each observed LiveData marks its own dirty bit
                synchronized (this) {
                    // For example, a change in the amount LiveData (slot 4) sets 1L << 4 = 16, so
                    // the next pass re-reads only what masks containing 16 gate: 8191 and 6160.
                    this.dirtyFlags |= 1L << i;
                }
                return true;
            // No observer is registered in any slot above 10, so those slots report no change.
            default:
                return false;
        }
    }

    static {
        VIEWS_WITH_IDS.put(R.id.toolbar, 12);
        VIEWS_WITH_IDS.put(R.id.tvRequestedAmountTitle, 13);
        VIEWS_WITH_IDS.put(R.id.tvRepaymentPeriodTitle, 14);
    }

    public RequestedAmountBinding(androidx.databinding.DataBindingComponent eVar, View view) {
        // mapBindings fills 15 slots: 0 is the root, 1 amountText, 2 to 11 the ten text views
        // passed to the superclass, 12 the toolbar, and 13 and 14 two views from VIEWS_WITH_IDS
        // that are not kept.
        this(eVar, view, ViewDataBinding.mapBindings(eVar, view, 15, null, VIEWS_WITH_IDS));
    }

    private RequestedAmountBinding(androidx.databinding.DataBindingComponent eVar, View view, Object[] objArr) {
        super(eVar, view, (Toolbar) objArr[12], (TextView) objArr[3], (TextView) objArr[4], (TextView) objArr[5], (TextView) objArr[2], (TextView) objArr[6], (TextView) objArr[7], (TextView) objArr[8], (TextView) objArr[9], (TextView) objArr[10], (TextView) objArr[11]);
        ((ConstraintLayout) objArr[0]).setTag((String) null);
        this.amountText = (TextView) objArr[1];
        this.amountText.setTag((String) null);
        this.firstText.setTag((String) null);
        this.secondText.setTag((String) null);
        this.thirdText.setTag((String) null);
        this.fourthText.setTag((String) null);
        this.fifthText.setTag((String) null);
        this.sixthText.setTag((String) null);
        this.seventhText.setTag((String) null);
        this.eighthText.setTag((String) null);
        this.ninthText.setTag((String) null);
        this.tenthText.setTag((String) null);
        // Tagging the root with this binding lets data binding find this instance again from the
        // view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4096 is bit 12, which every mask includes, so the first pass registers all eleven
            // observers and writes every view.
            this.dirtyFlags = 4096;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(CreditDetailsViewModel creditDetailsViewModel) {
        this.viewModel = creditDetailsViewModel;
        synchronized (this) {
            // Bit 11 is also in every mask, so a new view model causes all eleven LiveData to be
            // re-read and every slot to be registered again.
            this.dirtyFlags |= 2048;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
