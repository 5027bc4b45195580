/*
 * Checks that a root view contains five ContentLoadingContainer placeholders, looking up each id
 * with ViewFinder in a fixed order. The first id that is not found is reported through an
 * exception; if every lookup succeeds, the method returns and changes nothing.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnobex.R;
import com.galnobex.core.ui.view.content_loading_container.ContentLoadingContainer;

import viewbinding.RootViewBinding;
import util.ViewFinder;

public final class LoadingViewsBinder implements RootViewBinding {
    /**
     * The order decides which id is reported: if both the date and title views are absent, only
     * clcLoadingDate is named, because the chain stops at the first miss.
     */
    public static void validateRequiredViews(View rootView) {
        int missingId;
        if (((ContentLoadingContainer) ViewFinder.findView(R.id.clcLoadingAmount, rootView)) == null) {
            missingId = R.id.clcLoadingAmount;
        } else {
            if (((ContentLoadingContainer) ViewFinder.findView(R.id.clcLoadingDate, rootView)) == null) {
                missingId = R.id.clcLoadingDate;
            } else {
                if (((ContentLoadingContainer) ViewFinder.findView(R.id.clcLoadingIcon, rootView)) == null) {
                    missingId = R.id.clcLoadingIcon;
                } else {
                    if (((ContentLoadingContainer) ViewFinder.findView(R.id.clcLoadingSubitle, rootView)) == null) {
                        missingId = R.id.clcLoadingSubitle;
                    } else {
                        if (((ContentLoadingContainer) ViewFinder.findView(R.id.clcLoadingTitle, rootView)) == null) {
                            missingId = R.id.clcLoadingTitle;
                        } else {
                            ConstraintLayout root = (ConstraintLayout) rootView;
                            return;
                        }
                    }
                }
            }
        }

        // The message joins the prefix with the full resource name of the missing id, resolved
        // through the root view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(missingId)));
    }
}
