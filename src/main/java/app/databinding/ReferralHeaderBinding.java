package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the contacts list's referral header row: its root, the referral link and the send-to-friends title.
 */
public final class ReferralHeaderBinding implements ViewBinding {

    public final LinearLayout rootLayout;
    public final TextView referralCode;
    public final TextView jalnoRen;

    public ReferralHeaderBinding(LinearLayout rootLayout, TextView referralCode, TextView jalnoRen) {
        this.rootLayout = rootLayout;
        this.referralCode = referralCode;
        this.jalnoRen = jalnoRen;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
