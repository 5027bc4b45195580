/*
 * Collects a user's full name, email, date of birth and residence country during sign-up and keeps
 * them in a PersonalDetailsViewModel. createViewModel builds the view model and connects its
 * LiveData streams to handler lambdas. setupViews then loads residence countries from the app
 * configuration, fills the country spinner and attaches watchers to the inputs. Each watcher
 * writes the validated value, or null when invalid, into the view model and then calls
 * updateSubmitEnabled. Analytics record Started in onCreate and Abandoned in trackScreenView
 * unless the view model reports the flow completed; onBackPressed offers a dialog whose start-over
 * choice logs the user out.
 */
package com.galnobex.ui.landing.userprofile

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Spinner
import androidx.compose.ui.platform.m2_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.protobuf.n_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import analytics3.AnalyticsEvent
import analytics4.Status2 as FlowStatus
import app.analytics.events.AppLogHelper
import app.core.mvp.Presenter
import app.databinding.LoginFormBinding
import app.livedata.ConversionUtils
import app.name.validation.NameValidator
import app.registration.details.CountryListHandler
import app.registration.details.PersonalDetailsViewModel
import app.registration.details.ThrowableFailureMapper
import app.settings2.AppPreferences
import app.settings2.InputValidator
import app.settings2.ViewUtils
import app.signup.profile.BackPressHandler
import app.signup.profile.BaseProfileFragment
import app.signup.profile.BirthDateFocusListener
import app.signup.profile.DateTextWatcher
import app.signup.profile.EmailFocusListener
import app.signup.profile.EnterKeyListener
import app.signup.profile.InvokeHandlerLambda
import app.signup.profile.NameFocusListener
import app.signup.profile.NavigateToSplashLambda
import app.signup.profile.ProgressVisibilityLambda
import app.signup.profile.ResumeNavigationLambda
import app.signup.profile.ShowErrorDialogLambda
import app.signup.profile.ShowLogoutErrorLambda
import app.signup.profile.ViewModelFactory
import app.subscription2.SubscriptionInfoStream
import app.telemetry.LogSink
import app.ui.click.ClickDispatcher
import app.ui.click.ScreenClickDispatcher
import app.wallet.PaymentModuleFactory
import appconfiguration2.GetResidenceCountriesUseCase
import appconfiguration2.ResidenceCountriesMapper
import androidx.core.content.ContextCompat as ColorHelper
import com.afollestad.materialdialogs.MaterialDialog as d
import com.galnobex.R
import com.galnobex.network.SessionManager
import com.galnobex.ui.landing.signup.SignUpParentFragment
import com.galnobex.ui.landing.signup.selectcurrency.CurrencySpinnerAdapter
import configuration.GetConfigurationUseCase
import country.Country
import domain.profile.ProfileFlowProvider
import domain.profile.ProfileRepositoryHolder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import reactive.ErrorConsumer
import oj0.n0_2 as ErrorReturnSource
import oj0.h0_2 as MappedSource
import uithread.UiSchedulers
import app.resources.ResourceProvider
import androidx.lifecycle.LifecycleCoroutineScope as FragmentScope
import dialogs2.PhyreConfirmDialog
import ui.dialog.callback.DialogCallback
import ui.navigation.FragmentCallbacks

class SignUpUSerProfileFragment : BaseProfileFragment(), BackPressHandler {

    companion object {

    @JvmField
    val DEFAULT_INDEX: Int = 0

    /**
     * Throws if the presenter is not a PersonalDetailsViewModel; createViewModel returns
     * that type, so callers rely on it having run first.
     */
    @JvmStatic
    fun requireViewModel(fragment: SignUpUSerProfileFragment): PersonalDetailsViewModel =
        fragment.presenter
}

    @JvmField
    var dialogHelper: ResourceProvider? =    null

    @JvmField
    var navigator: PaymentModuleFactory? =    null

    lateinit var analyticsLogger: LogSink<AnalyticsEvent, n_2>

    @JvmField
    var fragmentFactory: ProfileFlowProvider? =    null

    @JvmField
    var dispatcher: ProfileRepositoryHolder? =    null

    @JvmField
    var appPreferences: GetConfigurationUseCase? =    null

    @JvmField
    var compositeDisposable: GetResidenceCountriesUseCase? =    null

    @JvmField
    var timeProvider: AppPreferences? =    null

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime;
     * setupViews, parseDateOfBirth and validateDateOfBirth return early when it is null.
     */
    @JvmField
    var binding: LoginFormBinding? =    null

    /**
     * Assigned in setupViews from the grandparent fragment when it implements FragmentCallbacks,
     * otherwise null, so the calls made through it are then skipped.
     */
    @JvmField
    var parentCallbacks: FragmentCallbacks? =    null

    /**
     * Assigned in setupViews only while the fragment is attached to an activity; otherwise it
     * stays null.
     */
    @JvmField
    var lifecycleScope: FragmentScope? =    null

    /**
     * greyColor, errorColor and primaryColor stay 0 until setupViews resolves them, and only when
     * a context is available; validateDateOfBirth colours errorText with grey or error.
     */
    @JvmField
    var greyColor: Int =    0

    @JvmField
    var errorColor: Int =    0

    /**
     * Holds the back-press dialog so its callbacks can dismiss it; each back press replaces it
     * with a new instance.
     */
    @JvmField
    var dialog: PhyreConfirmDialog? =    null

    @JvmField
    var primaryColor: Int =    0

    /**
     * Initialised in createViewModel; setupViews reads this property directly, so reaching it
     * before createViewModel throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PersonalDetailsViewModel

    lateinit var countryLoader: SubscriptionInfoStream

    @JvmField
    val datePattern: String =    "DDMMYYYY"

    override fun createViewModel(context: Context, savedInstanceState: Bundle?): Presenter {
        savedInstanceState?.getString("phoneNumber")

        val factory = ViewModelFactory(this)
        // ViewModelProvider is scoped to this fragment, so it returns the same instance for as
        // long as the fragment's view model store lives, including across configuration changes.
        viewModel = ViewModelProvider(this, factory)[PersonalDetailsViewModel::class.java]

        // This local shadows the binding field; the field assigned in onCreateView is left
        // untouched here.
        val binding = (m2_2.l(this)) as LoginFormBinding?
        binding?.setModel(viewModel)
        // viewLifecycleOwner is only available once the fragment has a view, so this method must
        // run after view creation.
        binding?.lifecycleOwner = viewLifecycleOwner
        // Every observer here is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and a recreated view does not receive duplicate deliveries.
        viewModel.countryCodeErrors.observe(viewLifecycleOwner, ShowErrorDialogLambda(
            this
        ))
        viewModel.dismiss.observe(viewLifecycleOwner, NavigateToSplashLambda(
            this
        ))
        // ResumeNavigationLambda also receives the saved state bundle, unlike the other handlers.
        viewModel.successes.observe(viewLifecycleOwner, ResumeNavigationLambda(
            this,
            savedInstanceState
        ))
        viewModel.loading.observe(viewLifecycleOwner, ProgressVisibilityLambda(
            this
        ))
        viewModel.toastEvent.observe(viewLifecycleOwner, ShowLogoutErrorLambda(
            this
        ))
        viewModel.failures.observe(viewLifecycleOwner, InvokeHandlerLambda(
            this
        ))
        return viewModel
    }

    override fun trackScreenView() {
        val vm = requireViewModel(this)
        // The Abandoned event is logged only when flowCompleted is false; its abandoned flag
        // copies validationPending, which the start-over path in onBackPressed sets to true.
        if (!vm.flowCompleted) {
            val eventBuilder = AppLogHelper.personalDetailsEvent(FlowStatus.Abandoned, abandoned = vm.validationPending)
            vm.eventLogger.log(eventBuilder)
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns true in every case, so the back press is always consumed, even with no activity,
        // when no dialog is shown.
        val ctx = this.getActivity() ?: return true
        val message = this.getString(R.string.user_profile_back_dialog_message)

        dialog = PhyreConfirmDialog(ctx, R.string.user_profile_back_dialog_title, message,
            R.string.button_continue, R.string.start_over, R.color.primary, R.color.error)

        // onPositive only dismisses the dialog; onNegative runs the start-over path.
        dialog?.dialogCallback = object: DialogCallback {
            override fun onShow(dialog2: d) {
            }

            override fun onNegative(dialog2: d) {
                // Order matters: validationPending is set before logging out so a later
                // trackScreenView reports abandoned=true, then successSignal is triggered and the
                // dialog is dismissed last.
                ViewUtils.hideKeyboard(ctx)
                val model = requireViewModel(this@SignUpUSerProfileFragment)
                model.validationPending = true
                SessionManager.getInstance().logout(SessionManager.LogoutEvent.USER_DRIVEN)
                ConversionUtils.trigger(model.successSignal)
                dialog?.dismiss()
            }

            override fun onPositive(dialog2: d) {
                dialog?.dismiss()
            }
        }

        dialog?.show()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val event = AppLogHelper.personalDetailsEvent(FlowStatus.Started)
        // analyticsLogger is lateinit and must be set by this point, or this read throws.
        val logger = analyticsLogger
        logger.log(event)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false, so the container only supplies layout parameters and the returned
        // root is attached by the caller.
        val vm = LoginFormBinding.inflate(inflater, container, false)
        binding = vm
        return vm?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun setupViews() {
        val b = binding
        if (b == null) {
            return
        }

        val parentFrag = this.getParentFragment()
        // Looks two levels up: the check is on the parent's parent, not on the direct parent.
        val isSignUpParent = parentFrag?.getParentFragment() is SignUpParentFragment

        if (!isSignUpParent) {
            val v = b.visibilityButton
            // The button is shown, and the helper text top margin is zeroed,
            // only outside a SignUpParentFragment grandparent.
            v.setVisibility(View.VISIBLE)
            run {
                val layoutParams = b.helperText.getLayoutParams()
                val constraintParams = layoutParams as ConstraintLayout.LayoutParams
                constraintParams.topMargin = 0
            }
            val click = ScreenClickDispatcher(this, 12)
            v.setOnClickListener(click)
        }

        // The grandparent's arguments take precedence over this fragment's own
        var countryStr = this.getParentFragment()?.getParentFragment()?.getArguments()?.getString("country")
        if (countryStr == null) {
            countryStr = this.getArguments()?.getString("country")
        }

        val vm = viewModel
        // Country.valueOf throws IllegalArgumentException for a name outside the enum; a missing
        // string leaves countryEnum null, so nothing is preselected.
        val countryEnum = countryStr?.let { s -> Country.valueOf(s) }

        val configUseCase = vm.appConfig
        val repository = configUseCase.getAppConfigurationUseCase.repository
        // Configuration is mapped to residence countries by ResidenceCountriesMapper, delivered on
        // the main thread and wrapped with ThrowableFailureMapper before CountryListHandler
        // receives it together with the preselected country.
        val residenceObservable = repository.getAppConfiguration(true)

        val mapper = ResidenceCountriesMapper()
        val mapped = MappedSource(residenceObservable, mapper)
        val observeOn = mapped.observeOn(UiSchedulers.mainThread())

        val errorMapper = ThrowableFailureMapper
        val completable = ErrorReturnSource(observeOn, errorMapper)

        val handler = CountryListHandler(vm, countryEnum)
    val subscription = completable.subscribe(
            handler::invoke,
            ErrorConsumer
        )
        // The subscription is handed to the view model's disposeInOnCleared rather than to the
        // view lifecycle, so it belongs to the view model.
        vm.disposeInOnCleared(subscription)

        val activity = this.getActivity()
        val window = activity?.getWindow()
        // This soft-input mode is set on the activity's window, so it affects the whole activity,
        // not just this fragment.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        val parent = this.getParentFragment()
        val grandParent = parent?.getParentFragment()
        // The safe cast yields null when the grandparent is missing or does not implement
        // FragmentCallbacks.
        this.parentCallbacks = grandParent as? FragmentCallbacks

        if (this.getActivity() != null) {
            lifecycleScope = lifecycle.coroutineScope
        }

        val args = this.getArguments()
        // With isRedirect true, onClose is called before showFragment below.
        if (args?.getBoolean("isRedirect") == true) {
            parentCallbacks?.onClose()
        }

        parentCallbacks?.showFragment(this)

        val view = this.getView()

        run {
            // The non-null cast throws if the view is null or has no spCountry view.
            val spinner = view?.findViewById<View>(R.id.spCountry) as Spinner
            val ctx = this.requireContext()
            val adapter = CurrencySpinnerAdapter(
                ctx,
                CurrencySpinnerAdapter.DisplayMode.COUNTRIES)
            spinner.setAdapter(adapter)

            val countries = requireViewModel(this).countries
            // Each emission rebuilds the adapter and reselects the view model's selectedCountry;
            // for example, list [A, B, C] with B selected gives index 1, while indexOf returns -1
            // for an absent country, leaving the selection as is.
            countries.observe(viewLifecycleOwner) { list ->
                adapter.clear()
                adapter.addAll(list)

                val currentList = countries.value
                val selectedIndex = if (currentList != null) {
                    currentList.indexOf(requireViewModel(this).selectedCountry)
                } else {
                    null
                }

                if (selectedIndex != null && selectedIndex >= 0) {
                    spinner.setSelection(selectedIndex)
                }

                // A single country cannot be changed, so the spinner is locked
                val isEnabled = list.size > 1
                spinner.setEnabled(isEnabled)
                // A locked spinner also has its background cleared.
                if (!isEnabled) {
                    spinner.setBackground(null)
                }
            }

            spinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view2: View?,
                    position: Int,
                    id2: Long
                ) {
                    val model = requireViewModel(this@SignUpUSerProfileFragment)
                    val countries = model.mutableCountries
                    // The !! throws if mutableCountries has no value; position is taken as an
                    // index into that same list.
                    val item = countries.value!!.get(position)
                    model.selectedCountry = item
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            })
        }

        val secondInput = b.secondInput
        secondInput.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Any previous error is cleared together with firstName before revalidating. For "
            // Ann Lee ", the trimmed "Ann Lee" is stored if NameValidator accepts it and the
            // codeLayout error is cleared; otherwise firstName becomes null without setting an
            // error here.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val secondError = b.secondInput.getError()
                val notEmpty = !TextUtils.isEmpty(secondError)
                if (notEmpty) {
                    b.secondInput.setError(null)
                    requireViewModel(this@SignUpUSerProfileFragment).firstName = null
                }

                val inputText = b.secondInput.getText().toString()
                val trimmed = inputText.trim()
                if (NameValidator.isValidFullName(trimmed)) {
                    val trimmedName = trimmed.trim()
                    requireViewModel(this@SignUpUSerProfileFragment).firstName = trimmedName
                    b.codeLayout.setError(null)
                } else {
                    requireViewModel(this@SignUpUSerProfileFragment).firstName = null
                }
                // Runs after every change, so the submit state follows the latest name result.
                requireViewModel(this@SignUpUSerProfileFragment).updateSubmitEnabled()
            }
        })

        val nameFocusListener = NameFocusListener(b, this)
        secondInput.setOnFocusChangeListener(nameFocusListener)

        val firstInput = b.firstInput
        val emailWatcher = object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Unlike the name watcher, an invalid email sets an error on passwordLayout on every
            // keystroke.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val firstInputError = b.firstInput.getError()
                if (!TextUtils.isEmpty(firstInputError)) {
                    b.firstInput.setError(null)
                    requireViewModel(this@SignUpUSerProfileFragment).email = null
                }

                // Validation runs on the untrimmed text, but the stored email is trimmed.
                val isValidEmail = InputValidator.isValidEmail(b.firstInput.getText())
                if (isValidEmail) {
                    requireViewModel(this@SignUpUSerProfileFragment).email = b.firstInput.getText().toString().trim()
                    b.passwordLayout.setError(null)
                } else {
                    requireViewModel(this@SignUpUSerProfileFragment).email = null
                    b.passwordLayout.setError(getString(R.string.enter_valid_email))
                }

                requireViewModel(this@SignUpUSerProfileFragment).updateSubmitEnabled()
            }
        }

        firstInput.addTextChangedListener(emailWatcher)
        val emailFocusListener = EmailFocusListener(b, this)
        firstInput.setOnFocusChangeListener(emailFocusListener)


        val context = this.getContext()
        if (context != null) {
            this.primaryColor = ColorHelper.getColor(context, R.color.primary)
            this.greyColor = ColorHelper.getColor(context, R.color.grey500)
            this.errorColor = ColorHelper.getColor(context, R.color.error)
        }

        val phoneInput = b.phoneInput
        // phoneInput carries the date of birth: DateTextWatcher, BirthDateFocusListener and
        // EnterKeyListener all attach to it.
        val dateWatcher = DateTextWatcher(this)
        phoneInput.addTextChangedListener(dateWatcher)
        val dateFocusListener = BirthDateFocusListener(b, this)
        phoneInput.setOnFocusChangeListener(dateFocusListener)

        val enterListener = EnterKeyListener(this)
        phoneInput.setOnKeyListener(enterListener)

        val click = ClickDispatcher(this, 9)
        b.submitButton.setOnClickListener(click)
    }

    fun parseDateOfBirth(): LocalDate? {
        // Requires exactly dd/MM/yyyy: "05/03/2000" parses, but "5/3/2000" (single digits) and
        // "05/13/2000" (month 13) both throw and yield null. A missing binding also yields null.
        return try {
            val binding = binding ?: return null
            val text = binding.phoneInput.getText().toString()
            LocalDate.parse(
                text, DateTimeFormatter.ofPattern("dd/MM/yyyy")
            )
        } catch (_: Exception) {
            null
        }
    }

    fun validateDateOfBirth() {
        // An unparseable date returns early, leaving birthDateText and the error display
        // unchanged.
        val date = parseDateOfBirth() ?: return

        val viewBinding = binding ?: return

        // A birth date exactly 18 years before today is not after the cutoff, so it counts as
        // adult; one day later is underage.
        val isUserUnderage = date.isAfter(LocalDate.now().minusYears(18))
        val isUserTooOld = date.isBefore(InputValidator.BASE_DATE)

        val layout = viewBinding.emailLayout
        val view = viewBinding.errorText

        // The underage check comes first, so a date failing both checks shows only the under-18
        // message.
        if (isUserUnderage) {
            requireViewModel(this).birthDateText = null
            view.setTextColor(errorColor)
            layout.setError(getString(R.string.below_18_years_old_message))
        } else if (isUserTooOld) {
            requireViewModel(this).birthDateText = null
            view.setTextColor(errorColor)
            layout.setError(getString(R.string.below_1930_old_message))
        } else {
            // Only a date passing both checks stores its trimmed text in birthDateText, turns
            // errorText grey and clears the emailLayout error.
            val formatted = viewBinding.phoneInput.getText().toString()
            val trimmed = formatted.trim()
            requireViewModel(this).birthDateText = trimmed
            view.setTextColor(greyColor)
            layout.setError(null)
        }
    }
}
