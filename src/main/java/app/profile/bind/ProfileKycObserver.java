/*
 * A second multiplexed observer for the profile screen, selected by field code. Code 0 reacts to
 * KYC status, code 1 sets whether the email row is enabled, and any other code shows the address.
 * A VERIFIED status disables the identity rows and shows the three verified indicators, while
 * every other status only hides those indicators.
 */
package app.profile.bind;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.galnobex.kyc.data.network.contract.KYCStatus;
import com.galnobex.ui.settings.profile.MyProfileActivity;

public final class ProfileKycObserver implements Observer {
    public final int field;
    public final MyProfileActivity activity;

    public ProfileKycObserver(MyProfileActivity activity, int field) {
        this.field = field;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        switch (field) {
            case 0:
                KYCStatus status = (KYCStatus) value;
                int i = MyProfileActivity.DEFAULT_INDEX;
                activity.getClass();

                // A null status would throw here, because switching on an enum calls ordinal() on
                // it.
                switch (status) {
                    case VERIFIED:
                        // Once verified, the name, phone verification, phone number and
                        // date-of-birth rows can no longer be edited.
                        ConstraintLayout constraintLayout = activity.binding.nameLayout;
                        constraintLayout.setEnabled(false);
                        activity.binding.phoneVerificationText.setEnabled(false);
                        KYCStatus status2 = activity.viewModel.getKycStatus();
                        // The occupation row is disabled only if the view model's own status reads
                        // VERIFICATION_REQUESTED, which can differ from the value just observed.
                        boolean isEnabled = (status2 != null && status2 == KYCStatus.VERIFICATION_REQUESTED) ? true : false;

                        if (isEnabled) {
                            activity.binding.occupationLayout.setEnabled(false);
                        }
                        activity.binding.phoneNumberLayout.setEnabled(false);
                        activity.binding.dateOfBirthLayout.setEnabled(false);

                        activity.binding.verifiedIcon.setVisibility(View.VISIBLE);

                        activity.binding.verifiedLabel.setVisibility(View.VISIBLE);

                        activity.binding.verifiedBadge.setVisibility(View.VISIBLE);

                        break;

                    // These statuses leave the rows' enabled states unchanged; only the indicators
                    // are hidden.
                    case VERIFICATION_REQUESTED:
                    case NOT_VERIFIED:
                    case VERIFICATION_FAILED:
                    case VERIFICATION_EXPIRED:

                        // Every unverified state hides all three indicators as GONE, so they
                        // take no space.
                        activity.binding.verifiedIcon.setVisibility(View.GONE);
                        activity.binding.verifiedLabel.setVisibility(View.GONE);
                        activity.binding.verifiedBadge.setVisibility(View.GONE);
                        break;
                }
                break;
            case 1:
                Boolean editOn = (Boolean) value;
                // A null Boolean would throw here when it is unboxed.
                activity.binding.emailLayout.setEnabled(editOn);
                break;
            default:
                String address = (String) value;
                activity.binding.addressText.setText(address);
                View divider = activity.binding.addressTopDivider;
                // TextUtils.isEmpty is already true for null. An empty or null address hides both
                // dividers, and any non-empty address shows both.
                if (address == null || TextUtils.isEmpty(address)) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
                View divider2 = activity.binding.addressBottomDivider;
                if (address == null || TextUtils.isEmpty(address)) {
                    divider2.setVisibility(View.GONE);
                } else {
                    divider2.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
