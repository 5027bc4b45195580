/*
 * Abstract binding for a list item with an icon and three TextViews fed by a
 * FeatureServiceItemState; it reserves four observable field slots for a subclass, and inflate()
 * builds it from layout_feature_service_item.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dradebex.FeatureServiceItemState;

public abstract class ItemRowBinding extends ViewDataBinding {
    public static final int defaultId = 0;
    public final TextView amountText;
    public final TextView captionText;
    public final TextView detailText;
    public final ImageView iconImage;
    public FeatureServiceItemState viewModel;

    /**
     * Order matters: the image first, then the caption, amount and detail texts; the three
     * TextViews share a type, so a swapped call still compiles but fills the wrong fields.
     */
    public ItemRowBinding(Object obj, View view, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, 4);
        this.iconImage = imageView;
        this.captionText = textView;
        this.amountText = textView2;
        this.detailText = textView3;
    }

    public abstract void setViewModel(FeatureServiceItemState featureServiceItemState);

    public static ItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_feature_service_item, parent, attachToParent);
    }
}
