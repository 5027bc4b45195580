/*
 * Shows the vignette details form and picks its start date with a constrained MaterialDatePicker.
 * onViewCreated binds the form to a view model from the injected factory, routes its navigation
 * and messages to DaldaLixManager, logs start and abandon analytics, and launches the init
 * coroutine with the order and duration type. A confirmed date is written to the view model as
 * dd/MM/yyyy text.
 */
package com.galnobex.vignettes.buy.enter_details.ui

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.m2_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import analytics.events.AnalyticsLogger
import fragment.state.DaldaLixManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.galnobex.core.ui.date_picker.material.validator.DateValidatorWeekend
import com.galnobex.vignettes.domain.model.VignetteDurationType
import app.databinding.FormBinding2
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import javax.inject.Inject
import analytics.vignette.VignetteDetailsSelectionAbandoned
import analytics.vignette.VignetteDetailsSelectionStarted
import app.util.formatDate
import app.vignettes.details.DatePickerPositiveClickListener
import app.vignettes.details.EnterDetailsInitCoroutine
import app.vignettes.details.EnterVignetteDetailsBaseFragment
import app.vignettes.details.EnterVignetteDetailsFragmentArgs
import app.vignettes.details.EnterVignetteDetailsViewModel
import app.settings2.ViewUtils
import kotlinx.coroutines.launch

class EnterVignetteDetailsFragment : EnterVignetteDetailsBaseFragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var daldaLixManager: DaldaLixManager


    override fun onAttach(context: Context) {
        super.onAttach(context);
    }



    /**
     * The binding inflated here only supplies the root view; onViewCreated gets its binding
     * through m2_2.l and stops early if that yields null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FormBinding2.inflate(inflater, container, false) ;
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState) ;
        viewLifecycleOwner.lifecycle.addObserver(daldaLixManager)
        val viewModel = ViewModelProvider(this, viewModelFactory).get<EnterVignetteDetailsViewModel>(EnterVignetteDetailsViewModel::class.java)
        val binding = m2_2.l(this) as FormBinding2? ?: return
        // The callback removes itself before re-dispatching, so the second onBackPressed reaches
        // the next handler or default behaviour instead of looping back here.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            remove()
            analytics.events.AnalyticsLogger.logEvent(VignetteDetailsSelectionAbandoned(false));
            ViewUtils.hideKeyboard(requireActivity())
            requireActivity().onBackPressedDispatcher.onBackPressed();
        }
        val args: EnterVignetteDetailsFragmentArgs by navArgs()
        binding.lifecycleOwner = viewLifecycleOwner;
        binding.setViewModel(viewModel)
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.etDate.setOnClickListener { showDatePicker(args.durationType, viewModel) }
        // Focus also opens the picker, covering a tap that only focuses the field and focus moved
        // in by keyboard.
        binding.etDate.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) showDatePicker(args.durationType, viewModel) }
        val plateInput = binding.etSecondInput
        plateInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        // The input type only asks the keyboard for capitals; AllCaps upper-cases anything typed
        // or pasted and is appended so existing filters stay.
        plateInput.filters = plateInput.filters + InputFilter.AllCaps()
        viewModel.navigation.observe(viewLifecycleOwner, daldaLixManager.stateRequestObserver)
        // Any message, whatever its content, dismisses the manager's current state.
        viewModel.messages.observe(viewLifecycleOwner){daldaLixManager.dismiss()}
        AnalyticsLogger.logEvent(VignetteDetailsSelectionStarted());
        val vehicleType = args.vehicleType
        val durationType = args.durationType
        viewModel.vehicleType = vehicleType
        viewModel.durationType = durationType
        val order = viewModel.resultListener.getOrder();
        viewModel.mutableCanSubmit.value = true
        // Launched in viewModelScope, the init work is cancelled when the view model is cleared,
        // not when this view is destroyed.
        viewModel.viewModelScope.launch { EnterDetailsInitCoroutine(viewModel, order, durationType).run(this) }
    }


    fun showDatePicker(type: VignetteDurationType, viewModel: EnterVignetteDetailsViewModel) {
        // LocalDateTime.now() is the device's local clock reading; atZone tags that reading as UTC
        // without shifting it, matching the UTC epoch millis MaterialDatePicker uses.
        var now = LocalDateTime.now().atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC));
        val constraintsBuilder = CalendarConstraints.Builder()
        val min3 = DateValidatorPointForward.from(now.toInstant().toEpochMilli())
        val min2 = DateValidatorPointBackward.before(now.plusMonths(1).toInstant().toEpochMilli())
        // CompositeDateValidator.allOf allows a day only when every validator accepts it;
        // listOfNotNull drops the weekend slot for other types, leaving today onward and before
        // one month ahead.
        val constraints = listOfNotNull(DateValidatorPointForward.now(), min2, if (type == VignetteDurationType.WEEKEND) DateValidatorWeekend() else null)
        constraintsBuilder.setValidator(CompositeDateValidator.allOf(constraints))
        val builder = MaterialDatePicker.Builder.datePicker()
        builder.setCalendarConstraints(constraintsBuilder.build())
        // Weekend vignettes preselect the coming Friday
        if (type == VignetteDurationType.WEEKEND && now.dayOfWeek.value < DayOfWeek.FRIDAY.value) now = now.plusDays(DayOfWeek.FRIDAY.value.toLong() - now.dayOfWeek.value)
        builder.setSelection(now.toInstant().toEpochMilli())
        val picker = builder.build() ;
        // Only a confirmed pick reaches DateSelectionHandler; cancelling writes nothing to the
        // view model.
        picker.addOnPositiveButtonClickListener(DatePickerPositiveClickListener(DateSelectionHandler(viewModel)));
        picker.show(childFragmentManager, null);
    }

    /** Puts the picked day into the start date field as dd/MM/yyyy. */
    class DateSelectionHandler(private val viewModel: EnterVignetteDetailsViewModel) : (Long) -> Unit {
        override fun invoke(selection: Long) {
            // Reading the millis in UTC, the zone the picker counts days in, keeps the formatted
            // day from shifting by one in other time zones.
            Instant.ofEpochMilli(selection).atZone(ZoneId.of("UTC")).toLocalDate().let { date -> viewModel.priceInput.value = formatDate("dd/MM/yyyy", date) }
        }
    }
}
