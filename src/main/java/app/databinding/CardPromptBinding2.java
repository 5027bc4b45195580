package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickAction;
import callback.ClickHandler;

import androidx.core.content.ContextCompat;
import payments.BaseViewModel;

import com.galnobex.R;

/**
 * The root FrameLayout at slot 0 wraps the included card prompt at slot 1, bound as cardView. Flag
 * bits: 1 means the included binding changed, 2 the status LiveData changed, 4 the view model was
 * set, 8 a full rebind.
 */
public final class CardPromptBinding2 extends BaseCardPromptBinding implements ClickHandler.ClickCallback, ClickAction.ActionCallback {
    public static final ViewDataBinding.e_2 sIncludes;
    public final ClickAction mCallback8;
    public final ClickHandler mCallback9;
    public long mDirtyFlags;

    static {
        ViewDataBinding.e_2 includes = new ViewDataBinding.e_2(2);
        sIncludes = includes;
        includes.a(0, new int[]{1}, new int[]{R.layout.layout_card_prompt}, new String[]{"layout_card_prompt"});
    }

    public CardPromptBinding2(androidx.databinding.e_2 bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.l(bindingComponent, view, 2, sIncludes, null));
    }

    private CardPromptBinding2(androidx.databinding.e_2 bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ActionRowBinding) bindings[1]);
        this.mDirtyFlags = -1;
        if (this.cardView != null) {
            this.cardView.p = this;
        }
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag((Object) null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Id 1 is wired to the card's click listener and id 2 to its setOnClick action; both
        // callbacks ignore the id and send the same status event.
        this.mCallback9 = new ClickHandler(this, 1);
        this.mCallback8 = new ClickAction(this, 2);
        j();
    }

    @Override
    public final void _internalCallbackOnAction(int i) {
        BaseViewModel baseViewModel = this.viewModel;
        if (baseViewModel != null) {
            baseViewModel.sendStatusEvent();
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i) {
        BaseViewModel baseViewModel = this.viewModel;
        if (baseViewModel != null) {
            baseViewModel.sendStatusEvent();
        }
    }

    @Override
    public final void e() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BaseViewModel baseViewModel = this.viewModel;
        String str = null;
        // 14 is 2|4|8; a change inside the included binding (bit 1) alone does not re-read the
        // status.
        if ((j & 14) != 0) {
            LiveData<String> statusLiveData = baseViewModel != null ? baseViewModel.getStatusLiveData() : null;
            // Field id 1 must match the id that n() routes to onChangeStatusLiveData.
            t(1, statusLiveData);
            if (statusLiveData != null) {
                str = (String) statusLiveData.d();
            }
        }
        // Title, subtitle, icon and listeners are static, so they are set only on a full rebind.
        if ((j & 8) != 0) {
            this.cardView.f.setOnClickListener(this.mCallback9);
            this.cardView.setTitle(this.f.getResources().getString(R.string.renew_card));
            this.cardView.setIconRes(0);
            this.cardView.setTint(8);
            this.cardView.setIcon(ContextCompat.getDrawable(this.f.getContext(), R.drawable.ic_reissue_card));
            this.cardView.setOnClick(this.mCallback8);
            this.cardView.setSubtitle(this.f.getResources().getString(R.string.renew_physical_card_prompt_title));
        }
        if ((j & 14) != 0) {
            // Receives null when the view model or its status LiveData is missing.
            this.cardView.setActionLabel(str);
        }
        // The included binding runs on every pass, even when nothing here is dirty.
        this.cardView.f();
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.cardView.h()) {
            return true;
        }
        return false;
    }

    @Override
    public final void j() {
        synchronized (this) {
            // 8 marks a full rebind; the included card binding is reset as well.
            this.mDirtyFlags = 8;
        }
        this.cardView.j();
        p();
    }

    @Override
    public final boolean n(int i, int i2, Object var) {
        if (i == 0) {
            return onChangeCardView((ActionRowBinding) var, i2);
        }
        if (i != 1) {
            return false;
        }
        return onChangeStatusLiveData((LiveData<?>) var, i2);
    }

    private boolean onChangeCardView(ActionRowBinding actionRowBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeStatusLiveData(LiveData<?> statusLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final void s(androidx.lifecycle.e0_2 lifecycleOwner) {
        super.s(lifecycleOwner);
        this.cardView.s(lifecycleOwner);
    }

    @Override
    public final void setViewModel(BaseViewModel baseViewModel) {
        this.viewModel = baseViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        l0(55);
        p();
    }
}
