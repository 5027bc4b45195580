/*
 * Builds the profile screen from a data-binding layout and keeps it in step with two view models:
 * a ProfileEditViewModel for the profile fields and a KycViewModel that is set on the included
 * layout. onCreate attaches observers to the view models' live values and click handlers to the
 * rows, requests the profile load, and subscribes four use-case streams whose handlers update the
 * view models. handle opens an occupation picker for a result, and when it returns,
 * onActivityResult reloads the profile.
 */
package com.galnobex.ui.settings.profile;

import android.content.Intent;
import android.os.Bundle;

import androidx.datastore.preferences.protobuf.n_2;
import androidx.lifecycle.ViewModelProvider;

import app.profile.bind.ConfigurationFlagUpdater;
import app.profile.bind.HiltProfileActivity;
import app.profile.bind.KycStatusUpdater;
import app.profile.bind.ProfileChangeObserver;
import app.profile.bind.ProfileClickListener;
import app.profile.bind.ProfileDateObserver;
import app.profile.bind.ProfileEditViewModel;
import app.profile.bind.ProfileKycObserver;
import myprofile.ProfileSectionObserver;
import app.profile.bind.ProfileStatusObserver;
import app.profile.bind.ProfileValueObserver;
import app.profile.bind.ProfileView;
import app.profile.bind.ProfileViewModelFactory;
import app.profile.bind.TransactionErrorMapper;
import app.profile.bind.TransactionFailureMapper;

import com.galnobex.R;
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer;

import app.databinding.ProfileFormBinding;

import domain.profile.ProfileFlowProvider;
import domain.profile.ProfileRepositoryHolder;

import java.time.format.DateTimeFormatter;

import configuration.GetConfigurationUseCase;

import analytics3.AnalyticsEvent;
import app.telemetry.LogSink;

import app.reactive2.FunctionAdapter46;

import oj0.f0_2;
import oj0.i0_2;

import dialogs.ProgressDialog;
import fragment.state.DaldaLixManager;
import app.resources.ResourceProvider;
import kyc2.KycInfoUseCase;
import screenstate.ScreenStateObservers;
import app.coroutines.dispatchers.DispatcherFactory;
import app.ui.click.IndexedClickListenerAlt;
import app.ui.click.ScreenClickDispatcher;
import app.ui.click.ViewClickListener;
import app.fragment2.ClickRouter;
import observers.ProfileFieldObserver;
import kyc.viewmodel.KycInfoResultHandler;
import kyc.viewmodel.KycInfoResultHandler2;
import kyc.viewmodel.KycViewModel;
import kyc.viewmodel.ThrowableErrorMapper;
import kyc.viewmodel.ThrowableFailureMapper;

public class MyProfileActivity extends HiltProfileActivity
    implements ProfileView, events.ProfileEventHandler {

    public static final int DEFAULT_INDEX = 0;

    public LogSink<AnalyticsEvent, n_2> itemsAdapter;
    public GetConfigurationUseCase configurationManager;
    public ProfileFormBinding binding;
    public ProfileEditViewModel viewModel;
    public ProgressDialog progressDialog;
    public LoadingErrorSuccessDisplayer loadingDisplayer;
    public DaldaLixManager daldaLixManager;
    public ResourceProvider resourceProvider;
    public ProfileFlowProvider profileFlowProvider;
    public KycInfoUseCase kycStatusUseCase;
    public ProfileRepositoryHolder profileRepositoryHolder;
    public ScreenStateObservers screenStateObservers;
    public ViewModelProvider.Factory viewModelFactory;
    public DispatcherFactory dispatcherFactory;
    public appconfiguration2.GetResidenceCountriesUseCase supportedCountriesUseCase;

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 1 and 3 reload the profile and reset the occupation input whatever the
        // result code is, and all other codes are ignored. handle starts the picker with code 1,
        // so returning from it lands here.
        switch (requestCode) {
            case 1:
            case 3:
                viewModel.loadProfile();
                // When no profile is loaded yet, the occupation input is set to null rather than
                // keeping its old value.
                viewModel.getOccupationInput().setValue(viewModel.getUserProfile() != null ? viewModel.getUserProfile().getOccupation() : null);
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        viewModel = null;
    }

    public final void hideLoading() {
        // hideLoading can be called repeatedly: the dialog is dismissed once and the reference is
        // cleared, so later calls do nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // DataBindingUtil sets the content view and returns the generated binding. Setting the
        // lifecycle owner lets live values bound in the layout update with this activity's
        // lifecycle.
        binding = (ProfileFormBinding) androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_my_profile);
        binding.setLifecycleOwner(this);
        binding.toolbar.setNavigationOnClickListener(new ProfileClickListener(this, 0));

        // kycViewModel comes straight from the injected factory's create, not through a
        // ViewModelProvider, and it is then set on the included layout's binding.
        KycViewModel kycViewModel = viewModelFactory.create(KycViewModel.class);
        binding.includedBinding.setViewModel(kycViewModel);

        // The profile view model is fetched through a ViewModelProvider scoped to this activity,
        // using a ProfileViewModelFactory built with this activity.
        viewModel = new ViewModelProvider(this, new ProfileViewModelFactory(this)).get(ProfileEditViewModel.class);

        // Each observer gets this activity and an int, and the same observer classes are reused
        // with different ints for different live values. For example, ProfileStatusObserver takes
        // 1 for the name here and 0 for the loading flag further down.
        viewModel.getNameLive().observe(this, new ProfileStatusObserver(this, 1));
        viewModel.getEmailLive().observe(this, new ProfileValueObserver(this, 2));
        viewModel.getAddressLive().observe(this, new ProfileChangeObserver(this, 2));

        // The pattern pads day and month with zeros, so 5 March 1990 reads 05/03/1990, and the
        // formatter is handed to the birthday observer.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        viewModel.getBirthdayLive().observe(this, new ProfileDateObserver(this, formatter));

        viewModel.getCountryLive().observe(this, new ProfileChangeObserver(this, 2));
        viewModel.getOccupationLabel().observe(this, new ProfileKycObserver(this, 2));
        viewModel.getGalvaRelLive().observe(this, new ProfileSectionObserver(this, 2));

        binding.secondRow.setOnClickListener(new IndexedClickListenerAlt(this, 14));

        viewModel.getOccupationState().observe(this, new ProfileValueObserver(this, 3));

        // The screen-state observer comes from the injected screenStateObservers, which must be
        // set before onCreate reaches this line.
        viewModel.getScreenState().observe(this, screenStateObservers.create());

        binding.fourthRow.setOnClickListener(new ProfileClickListener(this, 2));

        binding.fifthRow.setOnClickListener(new ProfileClickListener(this, 1));

        binding.thirdRow.setOnClickListener(new ScreenClickDispatcher(this, 23));

        binding.firstRow.setOnClickListener(new ClickRouter(this, 9));

        binding.divider4.setOnClickListener(new ViewClickListener(this, 22));

        viewModel.getLoadingVisible().observe(this, new ProfileStatusObserver(this, 0));

        viewModel.getNameEditable().observe(this, new ProfileValueObserver(this, 1));

        viewModel.getEmailEditable().observe(this, new ProfileFieldObserver(this, 1));

        viewModel.getBirthdayEditable().observe(this, new ProfileChangeObserver(this, 1));

        viewModel.getCountryEditable().observe(this, new ProfileKycObserver(this, 1));

        viewModel.getOccupationEditable().observe(this, new ProfileSectionObserver(this, 1));

        viewModel.loadProfile();
        // The profile load is requested first, and then the loading flag is set to true.
        viewModel.getLoadingVisible().setValue(Boolean.TRUE);

        // All four streams below follow one shape: a use-case stream is passed through
        // x(fj0.a_2.a()), wrapped in oj0.n0_2 with a FunctionAdapter46 around a mapper, and
        // subscribed with B using a handler tied to a view model and the shared error consumer.
        // The value B returns goes to that same view model's disposeInOnCleared.
        i0_2 statusUpdates = viewModel.getGetKycStatusUseCase()
            .observeInfo(false, false)
            .x(fj0.a_2.a());
        FunctionAdapter46 statusMapper =
            new FunctionAdapter46(TransactionErrorMapper.INSTANCE);
        dj0.g_2 mappedStatusUpdates = new oj0.n0_2<>(statusUpdates, statusMapper);
        ij0.e_2 statusConsumer = ((kotlin.jvm.functions.Function1) new KycStatusUpdater(viewModel))::invoke;
        // The single instance f0_2.INSTANCE is shared as the error consumer by all four
        // subscriptions.
        f0_2 errorConsumer = f0_2.INSTANCE;
        viewModel.disposeInOnCleared(mappedStatusUpdates.B(statusConsumer, errorConsumer));

        // The configuration stream feeds ConfigurationFlagUpdater on the profile view model.
        i0_2 configurationUpdates = viewModel.getGetConfigurationUseCase()
            .getConfiguration(false)
            .x(fj0.a_2.a());
        FunctionAdapter46 configurationMapper =
            new FunctionAdapter46(TransactionFailureMapper.INSTANCE);
        viewModel.disposeInOnCleared(
            new oj0.n0_2<>(configurationUpdates, configurationMapper)
                .B((kotlin.jvm.functions.Function1) new ConfigurationFlagUpdater(viewModel), errorConsumer)
        );

        kycViewModel.getNavigation().observe(this, new ProfileChangeObserver(this, 0));
        kycViewModel.getActionEnabled().observe(this, new ProfileValueObserver(this, 0));
        kycViewModel.getStatus().observe(this, new ProfileSectionObserver(this, 0));

        loadingDisplayer = new LoadingErrorSuccessDisplayer(this, getSupportFragmentManager());
        // Registering the displayer as a lifecycle observer lets it receive this activity's
        // lifecycle events.
        getLifecycle().addObserver(loadingDisplayer);

        // These last two streams come from the KYC view model, so their subscriptions go to that
        // model's disposeInOnCleared, not the profile model's.
        i0_2 kycStatusUpdates = kycViewModel.getGetKycStatusUseCase()
            .observeInfo(false, false)
            .x(fj0.a_2.a());
        FunctionAdapter46 kycStatusMapper =
            new FunctionAdapter46(ThrowableFailureMapper.INSTANCE);
        kycViewModel.disposeInOnCleared(
            new oj0.n0_2<>(kycStatusUpdates, kycStatusMapper)
                .B((kotlin.jvm.functions.Function1) new KycInfoResultHandler(kycViewModel), errorConsumer)
        );

        // observeStatus is called with three flags, the last one true, unlike the two-flag
        // observeInfo calls above.
        i0_2 kycInfoUpdates = kycViewModel.getKycUseCase()
            .observeStatus(false, false, true)
            .x(fj0.a_2.a());
        FunctionAdapter46 kycInfoMapper =
            new FunctionAdapter46(ThrowableErrorMapper.INSTANCE);
        kycViewModel.disposeInOnCleared(
            new oj0.n0_2<>(kycInfoUpdates, kycInfoMapper)
                .B((kotlin.jvm.functions.Function1) new KycInfoResultHandler2(kycViewModel), errorConsumer)
        );
    }

    /** The occupation row was tapped: the picker opens with the current occupation. */
    @Override
    public void handle(Object value) {
        // value must be a UserOccupation or the cast throws ClassCastException. It is wrapped with
        // Parceler under the key "preselected-item" for the picker.
        Intent intent = new Intent(this, com.galnobex.ui.settings.profile.occupation.UserOccupationActivity.class);
        intent.putExtra("preselected-item", org.parceler.Parcels.wrap((com.galnobex.occupation.domain.UserOccupation) value));
        // Request code 1 makes onActivityResult reload the profile and the occupation input when
        // the picker returns.
        startActivityForResult(intent, 1);
    }
}
