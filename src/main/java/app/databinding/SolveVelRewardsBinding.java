/*
 * A ViewBinding holder built by the static inflate. It inflates the layout, finds each view by id
 * under the root and wraps the amount row in its own nested AmountBinding. Callers read the fields
 * directly and attach getRoot themselves.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galnobex.R;

/**
 * The rewards list screen's views (solve_vel_rewards): title, saved or pending amount, list,
 * loading bar and back button.
 */
public final class SolveVelRewardsBinding implements ViewBinding {
    /**
     * Typed View rather than a layout subclass, because inflate stores the inflated root
     * unchanged.
     */
    public final View root;
    public final TextView tvPrimary;
    public final AmountBinding llAmount;
    public final RecyclerView lvRewards;
    public final ContentLoadingProgressBar progressBar;
    public final ImageButton ibBack;

    public SolveVelRewardsBinding(View root, TextView tvPrimary, AmountBinding llAmount, RecyclerView lvRewards,
            ContentLoadingProgressBar progressBar, ImageButton ibBack) {
        this.root = root;
        this.tvPrimary = tvPrimary;
        this.llAmount = llAmount;
        this.lvRewards = lvRewards;
        this.progressBar = progressBar;
        this.ibBack = ibBack;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SolveVelRewardsBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root comes back detached, and its
        // layout_ attributes are not turned into LayoutParams until a caller adds it to a
        // container.
        View root = inflater.inflate(R.layout.solve_vel_rewards, null, false);
        // If the layout has no llAmount, the field becomes null instead of an AmountBinding.
        // tvCurrency and tvBalance are searched only under that row.
        LinearLayout amount = root.findViewById(R.id.llAmount);
        // The other four lookups are not null-checked; an id absent from the layout leaves its
        // field null.
        return new SolveVelRewardsBinding(root, root.findViewById(R.id.tvPrimary),
                amount == null ? null : new AmountBinding(amount, amount.findViewById(R.id.tvCurrency), amount.findViewById(R.id.tvBalance)),
                root.findViewById(R.id.lvRewards), root.findViewById(R.id.progressBar), root.findViewById(R.id.ibBack));
    }

    /** The amount row: currency and balance. */
    public static final class AmountBinding implements ViewBinding {
        public final LinearLayout root;
        public final TextView tvCurrency;
        public final TextView tvBalance;

        public AmountBinding(LinearLayout root, TextView tvCurrency, TextView tvBalance) {
            this.root = root;
            this.tvCurrency = tvCurrency;
            this.tvBalance = tvBalance;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
