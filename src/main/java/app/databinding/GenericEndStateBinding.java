/*
 * Inflates the generic end-state layout and gathers its required views into one immutable holder.
 * inflate() looks up each of nine views by id in a fixed order, nesting each lookup inside the
 * previous success, and builds the binding only when all are found. The two guidelines must exist
 * but are not stored. On the first missing view it throws, naming that view's resource, and the
 * root must be a ConstraintLayout or the final cast fails.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galnobex.R;
import util.ViewFinder;

public final class GenericEndStateBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button btnPrimary;
    public final Button btnSecondary;
    public final ImageView ivIcon;
    public final Toolbar toolbar;
    public final TextView tvAbovePrimaryBtn;
    public final TextView tvPrimary;
    public final TextView tvSecondary;
    /**
     * Stores the views as given without checks, so code that builds the binding directly must
     * supply non-null views itself.
     */
    public GenericEndStateBinding(ConstraintLayout rootView, Button btnPrimary, Button btnSecondary, ImageView ivIcon, 
    Toolbar toolbar, TextView tvAbovePrimaryBtn, TextView tvPrimary, TextView tvSecondary) {
        this.rootView = rootView;
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
        this.ivIcon = ivIcon;
        this.toolbar = toolbar;
        this.tvAbovePrimaryBtn = tvAbovePrimaryBtn;
        this.tvPrimary = tvPrimary;
        this.tvSecondary = tvSecondary;
    }

    public static GenericEndStateBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: parent only supplies layout parameters, and the caller must add
        // the returned root to a container itself.
        View root = inflater.inflate(R.layout.fragment_generic_end_state, parent, false);
        // id tracks the view currently looked up, for the error message
        int id = R.id.btnPrimary;
        Button btnPrimary = (Button) ViewFinder.findView(R.id.btnPrimary, root);
        if (btnPrimary != null) {
            id = R.id.btnSecondary;
            Button btnSecondary = (Button) ViewFinder.findView(R.id.btnSecondary, root);
            if (btnSecondary != null) {
                id = R.id.glEnd;
                // Both guidelines are only checked for presence and are dropped afterwards.
                Guideline guideline = (Guideline) ViewFinder.findView(R.id.glEnd, root);
                if (guideline != null) {
                    id = R.id.glStart;
                    Guideline glStart = (Guideline) ViewFinder.findView(R.id.glStart, root);
                    if (glStart != null) {
                        id = R.id.ivIcon;
                        ImageView ivIcon = (ImageView) ViewFinder.findView(R.id.ivIcon, root);
                        if (ivIcon != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewFinder.findView(R.id.toolbar, root);
                            if (toolbar != null) {
                                id = R.id.tvAbovePrimaryBtn;
                                TextView tvAbovePrimaryBtn = (TextView) ViewFinder.findView(R.id.tvAbovePrimaryBtn, root);
                                if (tvAbovePrimaryBtn != null) {
                                    id = R.id.tvPrimary;
                                    TextView tvPrimary = (TextView) ViewFinder.findView(R.id.tvPrimary, root);
                                    if (tvPrimary != null) {
                                        id = R.id.tvSecondary;
                                        TextView tvSecondary = (TextView) ViewFinder.findView(R.id.tvSecondary, root);
                                        if (tvSecondary != null) {
                                            return new GenericEndStateBinding((ConstraintLayout) root, btnPrimary, btnSecondary, ivIcon,
                                                    toolbar, tvAbovePrimaryBtn, tvPrimary, tvSecondary);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; id still holds that view's id, so a layout
        // lacking tvAbovePrimaryBtn after the six earlier views were found yields a message ending
        // in the full name of tvAbovePrimaryBtn, in package:id/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override 
    public final View getRoot() {
        // Returns the same ConstraintLayout that inflate() cast from the inflated view.
        return rootView;
    }
}
