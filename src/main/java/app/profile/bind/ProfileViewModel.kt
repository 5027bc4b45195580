/*
 * Holds the editable profile screen's state: loadProfile combines the user profile with the
 * residence country list and fans the result out into per-field LiveData, and saveField builds a
 * full UserProfileUpdate from the cached profile with one field replaced and sends it to the
 * repository. The listener and updater helpers in this package call back into it, setting
 * countryChangeEnabled and kycStatus or triggering saveField. canEdit gates edits on that KYC
 * status and on network connectivity. loadProfile must deliver before saveField does anything,
 * because saveField works only from the cached userProfile. Rx subscriptions are passed to
 * disposeInOnCleared, and onCleared drops the activity reference.
 */
package app.profile.bind

import android.content.Context
import android.net.ConnectivityManager
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.either2.Either
import app.acl.zip
import reactive2.mapWithFunction
import app.reactive2.FunctionAdapter3
import app.reactive2.FunctionAdapter46
import app.reactive2.SwitchBiFunction
import app.resources.ResourceProvider
import app.livedata2.SingleEventMutableLiveData
import app.livedata3.VersionedLiveData
import app.livedata3.toVersioned as transformLive
import app.coroutines.dispatchers.DispatcherFactory
import app.coroutines.ioDispatcher as io
import app.screen.BaseViewModel
import app.presenter.BasePresenter
import app.dialogs.ErrorDialog
import dialogs.ProgressDialog as LoadingDialog
import app.telemetry.LogSink
import app.telemetry.sendLog as log
import analytics3.AnalyticsEvent
import analytics3.FieldDefinition
import analytics3.MoEngageUserAttributeLog
import analytics4.EventLog
import analytics.moengage.event.FieldEntry
import analytics.moengage.event.FieldValue
import analytics.moengage.event.UserAttribute
import app.form.field.birthdayField as birthdayAttribute
import configuration.GetConfigurationUseCase
import appconfiguration2.GetResidenceCountriesUseCase
import appconfiguration2.ResidenceCountriesMapper
import credit.state.DaldaLix
import domain.country.Country
import domain.profile.ProfileField
import domain.profile.ProfileFlowProvider
import domain.profile.ProfileRepositoryHolder
import domain.profile.UserProfile
import domain.profile.UserProfileUpdate
import kyc2.KycInfoUseCase
import result.GenericError2
import result.wrapException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as MainThreadSchedulers
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import app.reactive.ErrorConsumer
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.occupation.domain.UserOccupation
import com.galnobex.ui.settings.profile.MyProfileActivity
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import java.text.ParseException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/** The helpers' name for the profile edit view model. */
typealias ProfileViewModel = ProfileEditViewModel

/**
 * Resource lookups such as getString and getValue are delegated to resourceManager, which is how
 * the helper classes resolve texts through this view model.
 */
class ProfileEditViewModel(
    activity: MyProfileActivity?,
    val resourceManager: ResourceProvider,
    val getConfigurationUseCase: GetConfigurationUseCase,
    val updateUserProfileUseCase: ProfileRepositoryHolder,
    val getKycStatusUseCase: KycInfoUseCase,
    val getUserProfileUseCase: ProfileFlowProvider,
    val analyticsLogger: LogSink<AnalyticsEvent, *>,
    dispatcherProvider: DispatcherFactory,
    val getSupportedCountriesUseCase: GetResidenceCountriesUseCase
) : BaseViewModel(),
    BasePresenter,
    ResourceProvider by resourceManager {

    /**
     * Written by ConfigurationFlagUpdater; it stays false until a successful configuration result
     * arrives.
     */
    var countryChangeEnabled: Boolean = false
    /**
     * Cached copy from the last successful loadProfile; saveField copies every unchanged field
     * from it, so it stays null and saves are no-ops until a load succeeds.
     */
    var userProfile: UserProfile? = null
    var activity: ProfileView? = null
    /**
     * Stays null until KycStatusUpdater sees a successful result, and canEdit treats null as not
     * verified.
     */
    var kycStatus: KYCStatus? = null
    val occupationState = SingleEventMutableLiveData<UserOccupation>()
    val screenState = SingleEventMutableLiveData<DaldaLix>()
    // Set when leaving the screen must be confirmed first; proceedEvent tells whether it may go on.
    var requiresConfirmation: Boolean = false
    val proceedEvent = SingleEventMutableLiveData<Boolean>()
    val confirmationDialogEvent = SingleEventMutableLiveData<DaldaLix>()

    val nameEditable = MutableLiveData<Boolean>()
    val emailEditable = MutableLiveData<Boolean>()
    val birthdayEditable = MutableLiveData<Boolean>()
    val countryEditable = MutableLiveData<Boolean>()
    val occupationEditable = MutableLiveData<Boolean>()
    val loadingVisible = MutableLiveData<Boolean>()

    val nameInput = SingleEventMutableLiveData<String>()
    /**
     * Each Live property below refers to the same object as its Input, so writing the Input
     * updates what the Live exposes.
     */
    val nameLive = nameInput

    val emailInput = SingleEventMutableLiveData<String>()
    val emailLive = emailInput

    val addressInput = SingleEventMutableLiveData<String>()
    val addressLive = addressInput

    val countryInput = SingleEventMutableLiveData<String>()
    val countryLive = countryInput

    /**
     * Filled in loadProfile before the profile fields, so the index lookup there searches the
     * fresh list.
     */
    val countryListInput = MutableLiveData<List<Country>>()
    val countryListLive = countryListInput
    val selectedCountryIndex = MutableLiveData<Int>()

    val birthdayInput = SingleEventMutableLiveData<LocalDate>()
    val birthdayLive = birthdayInput

    val occupationInput = MutableLiveData<UserOccupation>()
    val occupationLabel: VersionedLiveData<String>

    /**
     * Holds a status text chosen from the profile's pep codes, or null when the profile has no pep
     * data.
     */
    val galvaRelInput = MutableLiveData<String?>(null)
    val galvaRelLive = galvaRelInput

    init {
        // When an activity is given, it and its binding are pointed back at this view model so the
        // layout can bind to its LiveData.
        this.activity = activity
        if (activity != null) {
            activity.viewModel = this
            activity.binding.setViewModel(this)
        }

        // Transform occupation to label reactively when input changes
        occupationLabel = occupationInput.transformLive(OccupationLabelResolver(this))

        // The selected country index is turned into a flow, run through PresenterStateFlow and
        // shared with no replay; WhileSubscribed starts the upstream only while there is a
        // collector.
        val selCountryIndexFlow = selectedCountryIndex.asFlow()
        val pinTxFlow = PresenterStateFlow(selCountryIndexFlow, this)
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

        // This collector, launched on the io dispatcher, keeps the shared flow subscribed for as
        // long as viewModelScope lives, with the emitted values ignored.
        viewModelScope.launch(dispatcherProvider.io()) {
            pinTxFlow.collect()
        }
    }

    /**
     * Silently returns without saving when value is null, no profile has been loaded, the date
     * does not parse, or any required field of the cached profile is null.
     */
    fun saveField(field: ProfileField, value: String?) {
        if (value == null) return

        val currentProfile = userProfile
        if (currentProfile == null) return

        // The cast throws unless activity is null or a MyProfileActivity.
        val localActivity = activity as MyProfileActivity?

        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        // Each branch copies userId, name, email, dateOfBirth and country from the cached profile
        // and replaces only the chosen field; occupation is passed through even when null.
        val updatedProfile = when (field) {
            ProfileField.NAME -> UserProfileUpdate(
                userId = currentProfile.userId ?: return,
                name = value,
                email = currentProfile.email ?: return,
                dateOfBirth = currentProfile.dateOfBirth ?: return,
                country = currentProfile.country ?: return,
                occupation = currentProfile.occupation
            )
            ProfileField.EMAIL -> UserProfileUpdate(
                userId = currentProfile.userId ?: return,
                name = currentProfile.name ?: return,
                email = value,
                dateOfBirth = currentProfile.dateOfBirth ?: return,
                country = currentProfile.country ?: return,
                occupation = currentProfile.occupation
            )
            ProfileField.BIRTHDAY -> {
                // Example: "1990-05-17" parses to that date, while "17/05/1990" throws
                // DateTimeParseException and the method returns without an update or a dialog.
                val dobStr: LocalDate = try {
                    LocalDate.from(formatter.parse(value))
                } catch (e: ParseException) {
                    return
                } catch (e: DateTimeParseException) {
                    return
                }
                UserProfileUpdate(
                    userId = currentProfile.userId ?: return,
                    name = currentProfile.name ?: return,
                    email = currentProfile.email ?: return,
                    dateOfBirth = dobStr,
                    country = currentProfile.country ?: return,
                    occupation = currentProfile.occupation
                )
            }
            // The value is taken as a Country constant name, as loadProfile writes with
            // country.name.
            ProfileField.COUNTRY -> UserProfileUpdate(
                userId = currentProfile.userId ?: return,
                name = currentProfile.name ?: return,
                email = currentProfile.email ?: return,
                dateOfBirth = currentProfile.dateOfBirth ?: return,
                country = Country.valueOf(value),
                occupation = currentProfile.occupation
            )
        }

        // The loading dialog is shown once the update is built.
        var loadingDialog: LoadingDialog? = null
        // With no MyProfileActivity attached, no dialog is shown but the update is still sent.
        localActivity?.apply {
            // The dialog is stored on the activity and kept locally so the error callback below
            // can dismiss it.
            LoadingDialog(this).also { progressDialog = it; loadingDialog = it }.show()
        }

        // The pre-update profile, the update and the field all go to ProfileEventHandler, which
        // handles success on the main thread; the error callback only dismisses the loading
        // dialog.
        userProfile?.let {
            updateUserProfileUseCase.userProfileRepository.updateProfile(updatedProfile, true)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(
                    ProfileEventHandler<Unit>(this, it, updatedProfile, field),
                    { loadingDialog?.dismiss() }
                )
                .also { disposable -> disposeInOnCleared(disposable) }
        }
    }

    /**
     * The profile stream (forced refresh) is zipped with the residence countries mapped from the
     * app configuration, and ResultCombiner merges the two Eithers into one whose Right holds a
     * Pair of profile and country list; stream errors become a Left through ThrowableToFailure
     * instead of ending in the error consumer.
     */
    fun loadProfile() {
        disposeInOnCleared(
            getUserProfileUseCase.observeProfile(forceRefresh = true)
                .mapWithFunction()
                .zipWith(
                    getSupportedCountriesUseCase.getAppConfigurationUseCase.repository.getAppConfiguration(true)
                        .map(FunctionAdapter3(ResidenceCountriesMapper())),
                    SwitchBiFunction(ResultCombiner, 2)
                )
                .observeOn(MainThreadSchedulers.mainThread())
                .onErrorReturn(FunctionAdapter46(ThrowableToFailure))
                .subscribe(
                    { either ->
                        (either as? Either.Right)?.let { right ->
                            val data = right.value as Pair<*, *>
                            // A null profile still updates the country list but leaves every field
                            // untouched.
                            val loadedProfile = data.first as UserProfile?
                            @Suppress("UNCHECKED_CAST")
                            countryListInput.value = data.second as List<Country>
                            // Analytics are logged before the fields are updated, and userProfile
                            // is cached here for later saveField calls.
                            loadedProfile?.let { profile ->
                                analyticsLogger.log(FlexibleLogData(profile))
                                userProfile = profile
                                nameInput.value = profile.name
                                emailInput.value = profile.email
                                addressInput.value = profile.phoneNumber
                                birthdayInput.value = profile.dateOfBirth
                                countryInput.value = profile.country?.name
                                occupationInput.value = profile.occupation
                                // Example: non-empty codes pick the pep text even if relativeCodes
                                // is also set; only relativeCodes set picks the relative text;
                                // both empty or null pick the not-pep text.
                                galvaRelInput.value = profile.pep?.let {
                                    when {
                                        !it.codes.isNullOrEmpty() -> getString(R.string.pep_info_status_pep)
                                        !it.relativeCodes.isNullOrEmpty() -> getString(R.string.pep_info_status_pep_relative)
                                        else -> getString(R.string.pep_info_status_not_pep)
                                    }
                                }
                                // The profile's country is looked up in the list just loaded to
                                // preselect it.
                                profile.country?.let { artCountry ->
                                    val countryListData = countryListLive.value
                                    // Example: for list [A, B, C] and country C the index is 2; a
                                    // country not in the list gives -1 and the index is left
                                    // unchanged, while a missing list gives 0.
                                    val selectedIdx = countryListData?.indexOf(artCountry) ?: 0
                                    if (selectedIdx >= 0) selectedCountryIndex.value = selectedIdx
                                }
                            }
                        }
                        // A Left, whether from either source or from a thrown error, is shown
                        // through the activity's loadingDisplayer as ProfileLoadError.
                        if (either is Either.Left) {
                            activity?.let {
                                (it as MyProfileActivity).loadingDisplayer.showError(ProfileLoadError())
                            }
                        }
                    },
                    ErrorConsumer.INSTANCE
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Dropping the activity reference keeps the cleared view model from holding the screen.
        activity = null
    }

    override fun onDestroy() {
    }

    // Editing is allowed only for profiles that are not KYC-verified and while online
    fun canEdit(): Boolean {
        // Verified profiles are refused first, with a toast, without checking the network.
        if (kycStatus == KYCStatus.VERIFIED) {
            activity?.let {
                Toast.makeText(it as MyProfileActivity, R.string.my_profile_identity_verified_cannot_edit_toast, Toast.LENGTH_LONG).show()
            }
            return false
        }

        // Connectivity is read from the application instance, so the check runs even when no
        // activity is attached; only the error dialog needs the activity.
        val connectivityManager = GalnoBex.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connected = connectivityManager.activeNetworkInfo?.isConnected == true
        if (!connected) {
            activity?.let {
                ErrorDialog(it as MyProfileActivity, R.string.connectivity_problems_error).show()
            }
        }
        // False when there is no active network or it is not connected.
        return connected
    }

    /**
     * Used with onErrorReturn in loadProfile so any throwable reaches the subscriber as a Left
     * holding the wrapped error.
     */
    object ThrowableToFailure : (Throwable) -> Either.Left<GenericError2> {
        override fun invoke(it: Throwable): Either.Left<GenericError2> {
            return Either.Left(it.wrapException())
        }
    }

    /**
     * Merges the profile and country results through zip, whose result loadProfile reads as a
     * Right holding a Pair.
     */
    object ResultCombiner : (Either<*, *>, Either<*, *>) -> Either<*, *> {
        override fun invoke(a: Either<*, *>, b: Either<*, *>): Either<*, *> {
            return zip(a, b)
        }
    }

    /**
     * Adds one analytics entry for each non-null profile value: email, name, birthday, country
     * name under country_code, and occupation type under Occupation; an empty profile adds none.
     */
    class FlexibleLogData(val profile: UserProfile) : (EventLog) -> Unit {
        override fun invoke(log: EventLog) {
            val logEntries = log.entries
            val profileEmail = profile.email
            profileEmail?.let {
                logEntries.add(MoEngageUserAttributeLog(UserAttribute.Email(it)))
            }
            profile.name?.let {
                logEntries.add(MoEngageUserAttributeLog(UserAttribute.Name(it)))
            }
            profile.dateOfBirth?.let {
                logEntries.add(birthdayAttribute(it))
            }
            val profileCountry = profile.country
            profileCountry?.name?.let {
                logEntries.add(FieldDefinition("country_code", FieldEntry(FieldValue.MoEngageStringValue(it))))
            }
            val occupation = profile.occupation
            occupation?.occupationType?.let {
                logEntries.add(FieldDefinition("Occupation", FieldEntry(FieldValue.MoEngageStringValue(it))))
            }
        }
    }
}
