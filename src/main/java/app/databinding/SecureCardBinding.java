/*
 * View binding for a SecureCardView root that checks for three required child views before
 * wrapping it. bind looks up each id in turn, recording in id the one being checked. The first
 * missing view breaks out of the labeled block, and its resource name is reported in a
 * NullPointerException. The children found are not kept; only the root is stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galnobex.R;
import com.galnobex.ui.customview.SecureCardView;

import util.ViewFinder;

public final class SecureCardBinding implements ViewBinding {

    public final SecureCardView root;

    public SecureCardBinding(SecureCardView rootView) {
        this.root = rootView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static SecureCardBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.ivCardsLogos;
            ImageView ivCardsLogos = (ImageView) ViewFinder.findChildView(R.id.ivCardsLogos, rootView);
            if (ivCardsLogos == null) {
                break missingId;
            }

            id = R.id.tvAddCard;
            TextView tvAddCard = (TextView) ViewFinder.findChildView(R.id.tvAddCard, rootView);
            if (tvAddCard == null) {
                break missingId;
            }

            id = R.id.vDivider;
            View vDivider = ViewFinder.findChildView(R.id.vDivider, rootView);
            if (vDivider == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a SecureCardView, even when all three
            // children exist.
            return new SecureCardBinding((SecureCardView) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
