/*
 * Binds a card row with a title, subtitle, icon, icon button and action button to values pushed in
 * through setters. Each setter stores its value, ORs in its own dirty bit, announces its property
 * id and requests a rebind. executeBindings reads all stored values and updates only the views
 * whose bit, or the full-bind bit 1024, is set. The card, the icon button and the action button
 * each get a ClickHandler whose id tells onClick which stored Runnable to run.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.support2.LottieAndCacheHelper;
import com.galnobex.R;

public final class ContainerItemBinding extends ActionRowBinding implements ClickHandler.ClickCallback {
    /**
     * Only the inner container is looked up by id, at slot 6; slots 0 to 5 hold the card and the
     * five views passed to the superclass.
     */
    public static final SparseIntArray containerIds = new SparseIntArray();
    static {
        containerIds.put(R.id.container, 6);
    }

    public final CardView cardView;

    public final ClickHandler cardClickListener;
    public final ClickHandler buttonClickListener;
    public final ClickHandler imageButtonClickListener;
    /**
     * Bits: 1 icon, 2 tint, 4 enabled, 8 card runnable, 16 label, 32 iconRes, 64 title, 128 action
     * runnable, 256 icon-button runnable, 512 subtitle and 1024 full bind.
     */
    public long dirtyFlags = -1L;

    public ContainerItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, containerIds));
    }

    private ContainerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[5], (ImageButton) bindings[3], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[2]);
        ConstraintLayout container = (ConstraintLayout) bindings[6];
        this.actionButton.setTag(null);
        this.iconButton.setTag(null);
        this.iconView.setTag(null);
        CardView card = (CardView) bindings[0];
        this.cardView = card;
        card.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Ids are 1 for the card, 2 for the image button and 3 for the action button. onClick
        // branches on these same numbers.
        this.cardClickListener = new ClickHandler(this, 1);
        this.buttonClickListener = new ClickHandler(this, 3);
        this.imageButtonClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void setIcon(Drawable drawable) {
        // Only bit 1 is set, so the next executeBindings touches only the icon view.
        this.icon = drawable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public void setActionLabel(String label) {
        this.actionLabel = label;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void setTint(int buttonVisibility) {
        // The stored int goes straight to actionButton.setVisibility, so it must be one of
        // View.VISIBLE, INVISIBLE or GONE.
        this.tint = buttonVisibility;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void setOnClick(Runnable onButtonClick) {
        // Bits 128, 256 and 8 fall outside every mask in executeBindings, because onClick reads
        // the runnables when a click happens; the rebind only clears those bits.
        this.onClick = onButtonClick;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }

    @Override
    public void setOnLongClick(Runnable onCardClick) {
        // The card runnable is kept in onLongClick, and onClick id 1 runs it on a plain click.
        this.onLongClick = onCardClick;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }

    @Override
    public void setSubtitle(String secondaryText) {
        this.subtitle = secondaryText;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(48);
        requestRebind();
    }

    @Override
    public void setOnAction(Runnable onImageClick) {
        this.onAction = onImageClick;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public void setEnabled(boolean locked) {
        // The card's visibility is driven by the negation of this flag, so passing true hides the
        // card and false shows it.
        this.enabled = locked;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public void setIconRes(int secondaryVisibility) {
        // The stored int goes straight to iconButton.setVisibility, so it must be a View
        // visibility constant.
        this.iconRes = secondaryVisibility;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void setTitle(String primaryText) {
        // Bit 64, together with 1024, forms the title mask 1088 in executeBindings.
        this.title = primaryText;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(52);
        requestRebind();
    }

    @Override
    public void onClick(int viewId) {
        // Id 1 (card) runs onLongClick, id 2 (icon button) runs onAction and id 3 (action button)
        // runs onClick. A null runnable or an unknown id does nothing.
        if (viewId != 1) {
            if (viewId != 2) {
                if (viewId != 3) {
                    return;
                }
                Runnable runnable = this.onClick;
                if (runnable != null) {
                    runnable.run();
                }
                return;
            }
            Runnable imageRunnable = this.onAction;
            if (imageRunnable != null) {
                imageRunnable.run();
            }
            return;
        }
        Runnable cardRunnable = this.onLongClick;
        if (cardRunnable != null) {
            cardRunnable.run();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1024 lies above every setter bit and is part of every mask, so a full invalidate
            // refreshes each view and attaches the three listeners.
            this.dirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int sourceId) {
        // No LiveData is registered here; every value arrives through a setter, so field changes
        // never dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable iconValue = this.icon;
        int buttonVisibility = this.tint;
        boolean locked = this.enabled;
        String label = this.actionLabel;
        int secondaryVisibility = this.iconRes;
        String primaryText = this.title;
        String secondaryText = this.subtitle;
        // The card value is computed only under the same mask that later uses it. For example,
        // setEnabled(true) gives dirty 4, 4 & 1028 is non-zero, and the result is !true, which is
        // false.
        boolean cardVisible = (dirty & 1028) != 0 ? !locked : false;
        if ((dirty & 1024) != 0) {
            // The listeners are final, so they are attached once on the full bind.
            this.actionButton.setOnClickListener(this.buttonClickListener);
            this.iconButton.setOnClickListener(this.imageButtonClickListener);
            this.cardView.setOnClickListener(this.cardClickListener);
        }
        // Each mask is 1024 plus one setter bit: 1040 = 1024 + 16 for the label, 1026 for tint,
        // 1056 for iconRes, 1025 for the icon, 1536 for the subtitle and 1088 for the title.
        if ((dirty & 1040) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, label);
        }
        if ((dirty & 1026) != 0) {
            this.actionButton.setVisibility(buttonVisibility);
        }
        if ((dirty & 1056) != 0) {
            this.iconButton.setVisibility(secondaryVisibility);
        }
        if ((dirty & 1025) != 0) {
            this.iconView.setImageDrawable(iconValue);
        }
        if ((dirty & 1028) != 0) {
            LottieAndCacheHelper.setVisible(this.cardView, cardVisible);
        }
        if ((dirty & 1536) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, secondaryText);
        }
        if ((dirty & 1088) != 0) {
            TextViewBindingAdapter.setText(this.titleView, primaryText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here, so the call reports that nothing was set.
        return false;
    }
}
