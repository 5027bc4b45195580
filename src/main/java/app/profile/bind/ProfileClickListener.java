/*
 * One click handler serves three profile controls, with the action code picking the behavior. Code
 * 0 goes back, and code 1 opens a SubmitDialog over the phone-number text when the view model
 * allows editing. Any other code checks network connectivity, then shows either a connectivity
 * error or the KYC start dialog. Dialogs are built only while the view model returns a non-null
 * view, which is cast back to MyProfileActivity to reach its binding.
 */
package app.profile.bind;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.galnobex.GalnoBex;
import com.galnobex.R;
import com.galnobex.ui.settings.profile.MyProfileActivity;
import dialogs.KycStartDialog;
import dialogs.SubmitDialog;
import app.dialogs.ErrorDialog;

public final class ProfileClickListener implements View.OnClickListener {

    public final int action;

    public final MyProfileActivity activity;

    public ProfileClickListener(MyProfileActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                int i = MyProfileActivity.DEFAULT_INDEX;
                activity.onBackPressed();
                break;
            case 1:
                ProfileEditViewModel viewModel = activity.viewModel;
                if (viewModel.canEdit()) {
                    // A null view means no dialog is shown and the click has no effect.
                    ProfileView profileView = viewModel.getActivity();
                    if (profileView != null) {

                        NameInputListener viewModel2 = new NameInputListener(viewModel);
                        MyProfileActivity myProfileActivity = (MyProfileActivity) profileView;
                        new SubmitDialog(myProfileActivity, myProfileActivity.binding.phoneNumberText, viewModel2).show();
                    }
                }
                break;
            default:
                ProfileEditViewModel viewModel3 = activity.viewModel;
                viewModel3.getClass();
                // Connectivity is read from the application instance rather than the activity,
                // through the older NetworkInfo API; a null active network counts as offline.
                Object systemService = GalnoBex.instance.getSystemService("connectivity");
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo();
                boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                // This test and the next are exclusive, so at most one of the error dialog or the
                // KYC start dialog is shown per click.
                if (!isConnected) {

                    ProfileView profileView = viewModel3.getActivity();
                    if (profileView != null) {
                        MyProfileActivity myProfileActivity = (MyProfileActivity) profileView;
                        new ErrorDialog(myProfileActivity, R.string.connectivity_problems_error).show();
                    }
                }
                if (isConnected) {
                    ProfileView profileView2 = viewModel3.getActivity();
                    if (profileView2 != null) {
                        EmailInputListener kycUpload = new EmailInputListener(viewModel3);
                        MyProfileActivity myProfileActivity2 = (MyProfileActivity) profileView2;
                        // The KYC dialog is anchored to the name text view and gets a listener
                        // built around the same view model.
                        new KycStartDialog(myProfileActivity2, myProfileActivity2.binding.nameText, kycUpload).show();
                    }
                }
                break;
        }
    }
}
