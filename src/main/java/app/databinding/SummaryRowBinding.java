/*
 * Shows a tutorial page view model. Six LiveData values each get a slot and a dirty bit: image
 * URL, an ok-button flag, button text, body, title and token. executeBindings re-reads only the
 * dirty ones, then sets the button text, the image, three texts and the token's visibility. A tap
 * on the button goes through ClickHandler to onClick, which passes the view model's navigation
 * LiveData to ConversionUtils.setUnitValue. Bit 64 marks a new view model, and bit 128 a full
 * rebind that also attaches the click listener.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import app.imageloader.ImageViewExtensionsKt;
import app.livedata.ConversionUtils;
import app.support2.LottieAndCacheHelper;
import app.topup.brivatec2.TutorialPageViewModel;

public final class SummaryRowBinding extends SummaryRowBindingBase implements ClickHandler.ClickCallback {
    /**
     * The constructor's call to invalidateAll() replaces this with 128.
     */
    public long dirtyFlags = -1L;
    public final ClickHandler clickCallback;

    public SummaryRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // All six views are mapped by their layout tags into slots 0 to 5. There are no includes
        // and no views found only by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, null));
    }

    private SummaryRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root layout. The cast order here must match the tag numbering in the
        // layout.
        super(bindingComponent, view, (Button) bindings[5], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[2]);
        button.setTag(null);
        image.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        bodyText.setTag(null);
        titleText.setTag(null);
        tokenText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Button clicks reach onClick below, which ignores the id argument.
        clickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int i) {
        // Without a view model the tap is ignored.
        TutorialPageViewModel tutorialPageViewModel = this.viewModel;
        if (tutorialPageViewModel != null) {
            ConversionUtils.setUnitValue(tutorialPageViewModel.getMutableNavigation());
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        // Snapshot and clear under the lock, so a change during this pass triggers another pass
        // instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String token = null;
        // A null view model leaves every text null and okButton false.
        TutorialPageViewModel tutorialPageViewModel = this.viewModel;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        boolean okButton = false;
        // 255 covers all bits. Each inner mask is one LiveData bit plus 64 and 128; for example,
        // 193 = 128 + 64 + 1 for the image URL. A new view model or a full rebind therefore
        // re-reads everything.
        if ((255 & j) != 0) {
            if ((j & 193) != 0) {
                LiveData imageUrl = tutorialPageViewModel != null ? tutorialPageViewModel.getImageUrl() : null;
                // Moves the slot-0 observer onto this LiveData, so later changes come back through
                // onFieldChange case 0 and set bit 1.
                updateLiveDataRegistration(0, imageUrl);
                if (imageUrl != null) {
                    str = (String) imageUrl.getValue();
                }
            }
            if ((j & 194) != 0) {
                LiveData isOkButton = tutorialPageViewModel != null ? tutorialPageViewModel.isOkButton() : null;
                updateLiveDataRegistration(1, isOkButton);
                // safeUnbox turns a missing value into false.
                okButton = ViewDataBinding.safeUnbox(isOkButton != null ? (Boolean) isOkButton.getValue() : null);
            }
            if ((j & 196) != 0) {
                LiveData buttonText = tutorialPageViewModel != null ? tutorialPageViewModel.getButtonText() : null;
                updateLiveDataRegistration(2, buttonText);
                if (buttonText != null) {
                    str2 = (String) buttonText.getValue();
                }
            }
            if ((j & 200) != 0) {
                LiveData body = tutorialPageViewModel != null ? tutorialPageViewModel.getBody() : null;
                updateLiveDataRegistration(3, body);
                if (body != null) {
                    str3 = (String) body.getValue();
                }
            }
            if ((j & 208) != 0) {
                LiveData title = tutorialPageViewModel != null ? tutorialPageViewModel.getTitle() : null;
                updateLiveDataRegistration(4, title);
                if (title != null) {
                    str4 = (String) title.getValue();
                }
            }
            if ((j & 224) != 0) {
                LiveData tokenData = tutorialPageViewModel != null ? tutorialPageViewModel.getToken() : null;
                updateLiveDataRegistration(5, tokenData);
                if (tokenData != null) {
                    token = (String) tokenData.getValue();
                }
            }
        }
        // Only a full rebind attaches the listener; a new view model alone does not set it again.
        if ((j & 128) != 0) {
            button.setOnClickListener(clickCallback);
        }
        if ((196 & j) != 0) {
            TextViewBindingAdapter.setText(button, str2);
        }
        if ((193 & j) != 0) {
            // Reloads the image whenever the view model or its URL changes; a null URL is passed
            // through.
            ImageViewExtensionsKt.loadUrl(image, str, null, false, false);
        }
        if ((200 & j) != 0) {
            TextViewBindingAdapter.setText(bodyText, str3);
        }
        if ((208 & j) != 0) {
            TextViewBindingAdapter.setText(titleText, str4);
        }
        if ((224 & j) != 0) {
            TextViewBindingAdapter.setText(tokenText, token);
        }
        if ((j & 194) != 0) {
            // The ok-button flag controls the token text's visibility, not the button.
            LottieAndCacheHelper.setVisible(tokenText, okButton);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 128 is in every mask, so the next pass rebinds every view
            // and attaches the click listener.
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i1) {
        // i is the slot from updateLiveDataRegistration and i1 is the changed property id. Only 0,
        // a whole-value change, sets bit 1 << i and returns true so that a rebind is requested.
        // For example, title in slot 4 sets 16.
        switch (i) {
            case 0: {
                LiveData data = (LiveData) o;
                if (i1 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
            case 1: {
                LiveData data = (LiveData) o;
                if (i1 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
            case 2: {
                LiveData data = (LiveData) o;
                if (i1 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
            case 3: {
                LiveData data = (LiveData) o;
                if (i1 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            }
            case 4: {
                LiveData data = (LiveData) o;
                if (i1 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            }
            case 5: {
                LiveData data = (LiveData) o;
                if (i1 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final void setViewModel(TutorialPageViewModel tutorialPageViewModel) {
        this.viewModel = tutorialPageViewModel;
        synchronized (this) {
            // Bit 64 is in every value mask, so the new view model's LiveData are all re-read and
            // re-observed on the next pass.
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: the view model is set only through setViewModel.
        return false;
    }
}
