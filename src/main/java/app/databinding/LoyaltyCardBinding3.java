/*
 * Binds a loyalty-card barcode screen to a LoyaltyCardBarcodeViewModel. Ten LiveData fields feed
 * two included CardActionBinding rows, an ActionRowBinding, an input field, header text and an
 * icon, and five click callbacks call back into the view model. Each LiveData is observed under
 * its own local field id, and a change sets the matching bit in pendingFlags; setViewModel sets
 * bit 0x2000 and invalidateAll sets 0x4000. executeBindings snapshots the flags, reads only the
 * LiveData whose own bit or one of those two is set, writes the affected views, then runs the
 * three included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import callback.ClickAction;
import callback.ClickHandler;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galnobex.R;
import loyaltycard.preview.LoyaltyCardBarcodeViewModel;
import app.support2.LottieAndCacheHelper;

public final class LoyaltyCardBinding3 extends InputFormBinding implements ClickAction.Listener, ClickHandler.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit field of pending work. Bits 0, 2 to 5 and 8 to 12 follow view-model LiveData, and bits
     * 1, 6 and 7 follow the included bindings. Bit 0x2000 marks a new view model and 0x4000 a full
     * invalidation.
     */
    public long pendingFlags;
    /**
     * Slot 1 of the mapped views; it shows the view model's cardPromptTitle.
     */
    public final TextView headerText;
    /**
     * ClickHandler with source id 4, attached to icon; onClick answers it by calling emitBarcode.
     */
    public final ClickHandler titleClickCallback;
    /**
     * Source id 5, attached to title; it does the same as id 4.
     */
    public final ClickHandler promptClickCallback;
    /**
     * ClickAction with source id 1, set as firstField's prompt. onAction answers it by pushing the
     * current loyalty card into the card LiveData.
     */
    public final ClickAction editCallback;
    /**
     * Source id 2, set as secondField's prompt; it has the same effect as id 1.
     */
    public final ClickAction cardClickCallback;
    /**
     * Source id 3, set as navigation's action; onAction answers it by starting a repository
     * refresh.
     */
    public final ClickAction scanCallback;

    @Override
    public final void executeBindings() {
        boolean cardOverlayVisible;
        String formTitle;
        String subtitle;
        String prompt;
        long flags;
        boolean scanVisible;
        boolean cardVisible;
        boolean promptVisible;
        boolean loadingVisible;
        String description;
        String inputOverlayText;
        synchronized (this) {
            // Flags are taken and zeroed under the lock. A LiveData change during this pass
            // therefore raises a new bit for another pass instead of being lost.
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        // Read once, so every branch below sees the same view model even if setViewModel runs
        // meanwhile.
        LoyaltyCardBarcodeViewModel viewModel = this.mViewModel;
        // Each low bit marks one changed view-model field; bit 0x2000 marks a new view model.
        if ((flags & 32573) != 0) {
            // Each field mask is its own bit plus 0x6000. For example, 24577 is 0x4000 + 0x2000 +
            // 1, so imgVisible is re-read on its own change, on a new view model, or on
            // invalidateAll.
            if ((flags & 24577) != 0) {
                LiveData<Boolean> liveData = viewModel != null ? viewModel.imgVisible : null;
                // Rebinds local field 0 to this LiveData. With a null view model it passes null,
                // which drops any observer left on an older view model's LiveData.
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a null Boolean into false, so an unset value is treated as
                // false.
                scanVisible = safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                scanVisible = false;
            }
            if ((flags & 24580) != 0) {
                LiveData<String> liveData = viewModel != null ? viewModel.cardInputText : null;
                updateLiveDataRegistration(2, liveData);
                formTitle = liveData != null ? liveData.getValue() : null;
            } else {
                formTitle = null;
            }
            if ((flags & 24584) != 0) {
                LiveData<String> liveData = viewModel != null ? viewModel.cardSubtitle : null;
                updateLiveDataRegistration(3, liveData);
                subtitle = liveData != null ? liveData.getValue() : null;
            } else {
                subtitle = null;
            }
            if ((flags & 24592) != 0) {
                LiveData<String> liveData = viewModel != null ? viewModel.cardPromptTitle : null;
                updateLiveDataRegistration(4, liveData);
                prompt = liveData != null ? liveData.getValue() : null;
            } else {
                prompt = null;
            }
            if ((flags & 24608) != 0) {
                LiveData<Boolean> liveData = viewModel != null ? viewModel.cardOverlayVisible : null;
                updateLiveDataRegistration(5, liveData);
                cardOverlayVisible = safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                cardOverlayVisible = false;
            }
            if ((flags & 24832) != 0) {
                LiveData<String> liveData = viewModel != null ? viewModel.loadingText : null;
                updateLiveDataRegistration(8, liveData);
                if (liveData != null) {
                    description = liveData.getValue();
                } else {
                    description = null;
                }
            } else {
                description = null;
            }
            if ((flags & 25088) != 0) {
                LiveData<Boolean> liveData = viewModel != null ? viewModel.loadingVisible : null;
                updateLiveDataRegistration(9, liveData);
                loadingVisible = safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                loadingVisible = false;
            }
            if ((flags & 25600) != 0) {
                LiveData<String> liveData = viewModel != null ? viewModel.inputOverlayText : null;
                updateLiveDataRegistration(10, liveData);
                if (liveData != null) {
                    inputOverlayText = liveData.getValue();
                } else {
                    inputOverlayText = null;
                }
            } else {
                inputOverlayText = null;
            }
            if ((flags & 26624) != 0) {
                LiveData<Boolean> liveData = viewModel != null ? viewModel.promptVisible : null;
                updateLiveDataRegistration(11, liveData);
                // This value is negated: a null or false promptVisible gives true and enables
                // navigation, and only an explicit true disables it.
                promptVisible = safeUnbox(!safeUnbox(liveData != null ? liveData.getValue() : null));
            } else {
                promptVisible = false;
            }
            if ((flags & 28672) != 0) {
                LiveData<Boolean> liveData = viewModel != null ? viewModel.cardVisible : null;
                updateLiveDataRegistration(12, liveData);
                cardVisible = safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                cardVisible = false;
            }
        } else {
            // With no relevant bit set, every value keeps its default, but none of the writes
            // below runs either, because each write is guarded by a mask that is part of the outer
            // one.
            cardVisible = false;
            scanVisible = false;
            subtitle = null;
            cardOverlayVisible = false;
            prompt = null;
            inputOverlayText = null;
            formTitle = null;
            description = null;
            promptVisible = false;
            loadingVisible = false;
        }
        // Within this class, 0x4000 comes only from invalidateAll. The fixed texts, the icon and
        // the five callbacks are therefore installed on the first pass and again after each full
        // invalidation.
        if ((flags & 16384) != 0) {
            this.navigation.setTint(8);
            this.navigation.setIconRes(0);
            this.navigation.setIcon(ba.h_2.u(getRoot().getContext(), R.drawable.ic_reissue_card));
            this.navigation.setOnAction(this.scanCallback);
            this.navigation.setSubtitle(getRoot().getResources().getString(R.string.loyalty_card_barcode_scan_prompt_description));
            this.navigation.setTitle(getRoot().getResources().getString(R.string.loyalty_card_barcode_scan_prompt_title));
            this.icon.setOnClickListener(this.titleClickCallback);
            this.firstField.setTitle(getRoot().getResources().getString(R.string.tap_to_edit_card));
            this.firstField.setPrompt(this.editCallback);
            this.secondField.setTitle(getRoot().getResources().getString(R.string.tap_to_edit_card));
            this.secondField.setPrompt(this.cardClickCallback);
            this.title.setOnClickListener(this.promptClickCallback);
        }
        // The write guards reuse the read masks, so a view is touched only when its source value
        // was actually read in this pass.
        if ((flags & 26624) != 0) {
            this.navigation.setEnabled(promptVisible);
        }
        if ((flags & 25600) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input, inputOverlayText);
        }
        if ((flags & 24577) != 0) {
            // The icon and the title share one visibility value computed from imgVisible.
            this.icon.setVisibility(LottieAndCacheHelper.toVisibility(scanVisible));
            this.title.setVisibility(LottieAndCacheHelper.toVisibility(scanVisible));
        }
        if ((flags & 28672) != 0) {
            // cardVisible drives firstField's loading state, and cardOverlayVisible drives
            // secondField's.
            this.firstField.setLoading(cardVisible);
        }
        if ((flags & 24584) != 0) {
            this.firstField.setSubtitle(subtitle);
        }
        if ((flags & 24608) != 0) {
            this.secondField.setLoading(cardOverlayVisible);
        }
        if ((flags & 24832) != 0) {
            this.secondField.setSubtitle(description);
        }
        if ((flags & 24592) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, prompt);
        }
        if ((flags & 25088) != 0) {
            this.inputLayout.setVisibility(LottieAndCacheHelper.toVisibility(loadingVisible));
        }
        if ((flags & 24580) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, formTitle);
        }
        // The included bindings run last so they pick up the titles, subtitles, loading states and
        // prompts just set on them.
        ViewDataBinding.executeBindingsOn(this.firstField);
        ViewDataBinding.executeBindingsOn(this.secondField);
        ViewDataBinding.executeBindingsOn(this.navigation);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        // Children are checked after the lock is released; any dirty child makes this whole
        // binding count as pending.
        if (this.firstField.hasPendingBindings()) {
            return true;
        }
        if (this.secondField.hasPendingBindings()) {
            return true;
        }
        if (this.navigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4000 is part of every field mask, so this one bit forces all ten LiveData to be
            // re-read and every view rewritten. It also replaces the constructor's -1.
            this.pendingFlags = 16384;
        }
        // The children are invalidated too, because their flags are kept separately.
        this.firstField.invalidateAll();
        this.secondField.invalidateAll();
        this.navigation.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateLiveDataRegistration calls in executeBindings: 0, 2 to 5 and 8
        // to 12 are LiveData, while 1, 6 and 7 are the included bindings. Each handler ORs in one
        // bit and returns true only for fieldId 0.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelImgVisible((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangePromptTextViewBinding((CardActionBinding) object, fieldId);
            case 2:
                return onChangeViewModelCardInputText((LiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelCardSubtitle((LiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelCardPromptTitle((LiveData<String>) object, fieldId);
            case 5:
                return onChangeViewModelCardOverlayVisible((LiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeApplicationBinding((ActionRowBinding) object, fieldId);
            case 7:
                return onChangeTextViewBinding((CardActionBinding) object, fieldId);
            case 8:
                return onChangeViewModelLoadingText((LiveData<String>) object, fieldId);
            case 9:
                return onChangeViewModelLoadingVisible((LiveData<Boolean>) object, fieldId);
            case 10:
                return onChangeViewModelInputOverlayText((LiveData<String>) object, fieldId);
            case 11:
                return onChangeViewModelPromptVisible((LiveData<Boolean>) object, fieldId);
            case 12:
                return onChangeViewModelCardVisible((LiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Bit 2 is in no mask that executeBindings reads. It only keeps the binding pending until the
     * next pass clears it, and the same holds for bits 64 and 128 below.
     */
    private boolean onChangePromptTextViewBinding(CardActionBinding cardActionBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeApplicationBinding(ActionRowBinding actionRowBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextViewBinding(CardActionBinding cardActionBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 feeds mask 24577, so the next pass re-reads imgVisible and updates the visibility of
     * icon and title.
     */
    private boolean onChangeViewModelImgVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCardInputText(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCardSubtitle(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCardPromptTitle(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCardOverlayVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadingVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadingText(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2048 feeds mask 26624, so only navigation's enabled state is recomputed.
     */
    private boolean onChangeViewModelPromptVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 2048L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelInputOverlayText(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCardVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 4096L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The super call comes first so this binding's own LiveData observers use the owner; each
        // included binding then gets the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.firstField.setLifecycleOwner(lifecycleOwner);
        this.secondField.setLifecycleOwner(lifecycleOwner);
        this.navigation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(LoyaltyCardBarcodeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x2000 is in every field mask, so the next pass reads all ten LiveData from the new
            // view model and moves each registration onto them.
            this.pendingFlags |= 8192;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void onAction(int sourceId) {
        // Ids 1 to 3 come from the ClickAction callbacks built in the constructor. With no view
        // model set, each click is dropped.
        switch (sourceId) {
            case 1:
                LoyaltyCardBarcodeViewModel viewModel2 = this.mViewModel;
                if (viewModel2 != null) {
                    // Ids 1 and 2 behave the same way: the view model's current loyalty card is
                    // written into its card LiveData.
                    viewModel2.getCard().setValue(viewModel2.getLoyaltyCard());
                    return;
                }
                return;
            case 2:
                LoyaltyCardBarcodeViewModel viewModel3 = this.mViewModel;
                if (viewModel3 != null) {
                    viewModel3.getCard().setValue(viewModel3.getLoyaltyCard());
                    return;
                }
                return;
            case 3:
                LoyaltyCardBarcodeViewModel viewModel4 = this.mViewModel;
                if (viewModel4 != null) {
                    // Id 3 refreshes through the use case's repository. The result goes through
                    // i(fj0.a_2.a()) and is subscribed with an mj0.e_2 whose action is
                    // onEditClick.
                    dj0.b_2 completable = viewModel4.getLoyaltyCardUseCase().getRepository().refresh().i(fj0.a_2.a());
                    io.reactivex.rxjava3.functions.Action action = viewModel4::onEditClick;
                    mj0.e_2 observer = new mj0.e_2(action);
                    completable.a(observer);
                    // The observer is handed to the view model's disposeInOnCleared rather than
                    // kept by this binding.
                    viewModel4.disposeInOnCleared((gj0.b_2) observer);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // Ids 4 and 5 come from the ClickHandler callbacks on icon and title. Both call
        // emitBarcode on the view model, and nothing happens when no view model is set.
        switch (sourceId) {
            case 4:
                LoyaltyCardBarcodeViewModel viewModel2 = this.mViewModel;
                if (viewModel2 != null) {
                    viewModel2.emitBarcode();
                    return;
                }
                return;
            case 5:
                LoyaltyCardBarcodeViewModel viewModel3 = this.mViewModel;
                if (viewModel3 != null) {
                    viewModel3.emitBarcode();
                    return;
                }
                return;
            default:
                return;
        }
    }

    static {
        // There are thirteen slots in all. The two layout_loyalty_card includes sit inside slot 2
        // and take slots 8 and 9, layout_card_prompt sits in slot 3 and takes slot 10, and slots
        // 11 and 12 come from ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(2, new String[]{"layout_loyalty_card", "layout_loyalty_card"}, new int[]{8, 9}, new int[]{R.layout.layout_loyalty_card, R.layout.layout_loyalty_card});
        sIncludes.setIncludes(3, new String[]{"layout_card_prompt"}, new int[]{10}, new int[]{R.layout.layout_card_prompt});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.barrierCard, 12);
    }

    public LoyaltyCardBinding3(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 13, sIncludes, sViewsWithIds));
    }

    private LoyaltyCardBinding3(DataBindingComponent bindings, View root, Object[] views) {
        // Slot 10 becomes navigation, slots 8 and 9 the two card rows, 4 the icon, 5 the title, 6
        // the input layout and 7 the input; the toolbar comes from slot 11.
        super(bindings, root, (ActionRowBinding) views[10], (TextInputEditText) views[7], (ImageView) views[4], (CardActionBinding) views[8], (CardActionBinding) views[9], (TextInputLayout) views[6], (Toolbar) views[11], (TextView) views[5]);
        this.pendingFlags = -1L;
        // Each included binding is attached as a child, which is why executeBindings,
        // invalidateAll and hasPendingBindings also drive it.
        setContainedBinding(this.navigation);
        this.input.setTag(null);
        this.icon.setTag(null);
        setContainedBinding(this.firstField);
        setContainedBinding(this.secondField);
        ((ConstraintLayout) views[0]).setTag(null);
        this.headerText = (TextView) views[1];
        this.headerText.setTag(null);
        ((ConstraintLayout) views[2]).setTag(null);
        ((ConstraintLayout) views[3]).setTag(null);
        this.inputLayout.setTag(null);
        this.title.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The callbacks are created before invalidateAll, so the first pass, run under bit 0x4000,
        // can attach them.
        this.scanCallback = new ClickAction(this, 3);
        this.titleClickCallback = new ClickHandler(this, 4);
        this.editCallback = new ClickAction(this, 1);
        this.promptClickCallback = new ClickHandler(this, 5);
        this.cardClickCallback = new ClickAction(this, 2);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
