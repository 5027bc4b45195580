/*
 * View binding for one reward row, with a CardView root and five child views. inflate builds the
 * row from item_rewards, attaches it when asked, then finds each child by id and hands all six to
 * the constructor, which only stores them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.galnobex.R;

/** One reward row (item_rewards): the card, the merchant logo, the star and the three texts. */
public final class ItemRewardsBinding implements ViewBinding {
    public final CardView cardView;
    public final ImageView ivLogo;
    public final ImageView ivStar;
    public final TextView tvPrimary;
    public final TextView tvSecondary;
    public final TextView tvLimit;

    public ItemRewardsBinding(CardView cardView, ImageView ivLogo, ImageView ivStar, TextView tvPrimary,
            TextView tvSecondary, TextView tvLimit) {
        this.cardView = cardView;
        this.ivLogo = ivLogo;
        this.ivStar = ivStar;
        this.tvPrimary = tvPrimary;
        this.tvSecondary = tvSecondary;
        this.tvLimit = tvLimit;
    }

    @Override
    public CardView getRoot() {
        return cardView;
    }

    public static ItemRewardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the CardView itself rather than the parent, which
        // the cast relies on.
        CardView root = (CardView) inflater.inflate(R.layout.item_rewards, parent, false);
        // With attachToParent true, parent must be non-null or addView throws.
        if (attachToParent) parent.addView(root);
        // findViewById returns null for an id absent from the layout, and that field would then
        // hold null.
        return new ItemRewardsBinding(root, root.findViewById(R.id.ivLogo), root.findViewById(R.id.ivStar),
                root.findViewById(R.id.tvPrimary), root.findViewById(R.id.tvSecondary), root.findViewById(R.id.tvLimit));
    }
}
