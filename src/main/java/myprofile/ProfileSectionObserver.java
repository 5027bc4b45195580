package myprofile;

import androidx.lifecycle.Observer;

import com.galnobex.kyc.data.network.contract.KYCStatus;
import com.galnobex.ui.settings.profile.MyProfileActivity;

/**
 * Kind 0 keeps the KYC status on the profile view model, 1 toggles the occupation row, and any
 * other kind shows the PEP status text.
 */
public final class ProfileSectionObserver implements Observer {
    public final MyProfileActivity activity;
    public final int kind;

    public ProfileSectionObserver(MyProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                activity.viewModel.setKycStatus((KYCStatus) value);
                break;
            case 1:
                activity.binding.firstRow.setEnabled(Boolean.TRUE.equals(value));
                break;
            default:
                activity.binding.footerText.setText((String) value);
        }
    }
}
