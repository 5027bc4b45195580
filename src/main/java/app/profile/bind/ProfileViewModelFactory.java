/*
 * Builds ProfileEditViewModel from dependencies held by MyProfileActivity, passing the activity
 * itself as the first argument.
 */
package app.profile.bind;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galnobex.ui.settings.profile.MyProfileActivity;

public final class ProfileViewModelFactory implements ViewModelProvider.Factory {
    public final MyProfileActivity activity;

    public ProfileViewModelFactory(MyProfileActivity activity) {
        this.activity = activity;
    }


    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        MyProfileActivity a = activity;
        // modelClass is not consulted, so every request gets a ProfileEditViewModel. The unchecked
        // cast is erased here, so a wrong type fails only where the caller uses the result.
        return (T) new ProfileEditViewModel(a, a.resourceProvider, a.configurationManager, a.profileRepositoryHolder, a.kycStatusUseCase, a.profileFlowProvider, a.itemsAdapter, a.dispatcherFactory, a.supportedCountriesUseCase);
    }
}
