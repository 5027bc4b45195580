/*
 * Shows the vignette duration options for the vehicle type from the navigation arguments and
 * reports the user's pick. Once the view exists, it builds the view model and loads periods from
 * the repository cache, or from the service when the cache has none. Results, including mapped
 * errors, go to PeriodResultHandler. The view model's durationsLiveData feeds the list adapter,
 * and its stateEvents go to daldaLixManager. Tapping a row logs an analytics event and passes the
 * chosen type to the view model's result listener.
 */
package com.galnobex.vignettes.buy.duration.ui

import analytics.events.AnalyticsLogger as Analytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FragmentVignettesSelectDurationBinding
import fragment.state.DaldaLixManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.resources.ResourceProvider
import vignetteduration.BaseFragment
import app.vignette.duration.ErrorMapper
import app.vignette.duration.PeriodResultHandler
import app.vignette.duration.SelectDurationFragmentArgs
import app.vignette.duration.VignetteDurationAdapter
import app.vignette.duration.VignetteDurationViewModel
import app.vignettes4.DurationCacheLoader
import app.vignettes4.FindPeriodOptional
import app.vignettes4.OptionalGet
import app.vignettes4.OptionalIsPresent
import app.vignettes4.WrapValue
import analytics.vignette.VignettePeriodSelected

class VignettesSelectDurationFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    @Inject
    lateinit var resourceManager: ResourceProvider

    lateinit var viewModel: VignetteDurationViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentVignettesSelectDurationBinding
            .inflate(inflater, container, false)
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When this lookup gives no binding, setup stops here and creates no view model or
        // subscription.
        val binding = m2_2.l(this) as FragmentVignettesSelectDurationBinding? ?: return
        // The view model is scoped to the fragment rather than to its view, so it and the
        // subscriptions it disposes outlive a rebuilt view.
        viewModel = ViewModelProvider(this, viewModelFactory)[VignetteDurationViewModel::class.java]
        val args: SelectDurationFragmentArgs by navArgs()
        val vehicleType = args.vehicleType

        // Cached periods for the vehicle type are used first; the service is asked only when the cache has none
        val repository = viewModel.navigator.vignettesRepository
        // A missing entry is filtered out and leaves an empty stream, which is what lets
        // switchIfEmpty fall through to the service.
        val cachedPeriods = repository.vignetteDurationsCache.read()
            .map(FindPeriodOptional(vehicleType))
            .filter(OptionalIsPresent)
            .map(OptionalGet)
            .toFlowable()
            .map(WrapValue)
        // Each service response is passed to DurationCacheLoader, together with the repository and
        // the vehicle type.
        val remotePeriods = repository.vignettesService.getVignettePeriods(vehicleType)
            .toFlowable()
            .flatMap(DurationCacheLoader(repository, vehicleType))

        // Because onErrorReturn comes after observeOn, a failure reaches PeriodResultHandler on
        // the main thread as an ordinary item and does not end in onError. The view model disposes
        // of the subscription in onCleared.
        viewModel.disposeInOnCleared(
            cachedPeriods
                .switchIfEmpty(remotePeriods)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(ErrorMapper)
                .subscribe(PeriodResultHandler(viewModel))
        )

        val durationAdapter = VignetteDurationAdapter(viewLifecycleOwner, resourceManager) {
            Analytics.logEvent(VignettePeriodSelected(it.name.name))
            viewModel.resultListener.onDurationSelected(it.name)
        }

        binding.run {
            // This lets LiveData used in binding expressions update, and it stops those updates
            // when the view goes.
            lifecycleOwner = viewLifecycleOwner
            recyclerView.layoutManager = LinearLayoutManager(this@VignettesSelectDurationFragment.context)
            recyclerView.adapter = durationAdapter
            setViewModel(this@VignettesSelectDurationFragment.viewModel)
            toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        }

        // Both observers use the view lifecycle, so they detach when the view is destroyed.
        viewModel.durationsLiveData.observe(viewLifecycleOwner, durationAdapter.observer)
        viewModel.stateEvents.observe(viewLifecycleOwner, daldaLixManager.stateRequestObserver)
    }
}
