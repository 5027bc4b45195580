/*
 * Shows the vehicle types a user can pick when buying a vignette. onViewCreated gets the view
 * model and starts one load that combines the cached types with the service's types. That load's
 * results go to VehicleTypeResultHandler, and its failures go through ErrorResultMapper. A
 * RecyclerView adapter lists the types; a click logs an analytics event and passes the chosen type
 * to the view model's listener. The view model's types and errors LiveData, observed for the
 * view's lifetime, refill the adapter and feed the state manager.
 */
package com.galnobex.vignettes.buy.select_type.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.m2_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import analytics.events.AnalyticsLogger

import caching.cacheResult

import databinding.RecyclerToolbarBinding

import analytics.vignette.VignetteVehicleTypeSelected

import fj0.a_2

import javax.inject.Inject

import oj0.f0_2
import oj0.h0_2
import oj0.n0_2

import app.vignettes4.WrapSuccess

import app.resources.ResourceProvider

import selecttype.BaseFragment
import vignettes.selecttype.ErrorResultMapper
import vignettes.selecttype.VehicleTypeAdapter
import vignettes.selecttype.VehicleTypeResultHandler
import vignettes.selecttype.VehicleTypeSelectViewModel

import fragment.state.DaldaLixManager

class VignettesSelectTypeFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    @Inject
    lateinit var resourceManager: ResourceProvider

    lateinit var viewModel: VehicleTypeSelectViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return RecyclerToolbarBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the bound layout, setup stops here, so nothing is loaded, bound or observed.
        val binding = m2_2.l(this) as RecyclerToolbarBinding? ?: return

        // The view model is scoped to the fragment rather than to its view, so it survives when
        // the view is recreated.
        viewModel = ViewModelProvider(this, viewModelFactory).get(VehicleTypeSelectViewModel::class.java)

        val items = viewModel.types

        // Loads the vehicle types from the cache and from the service
        val vignettesRepository = viewModel.interactor.repository
        val vignettesTypeCache = vignettesRepository.vignettesTypeCache
        // The cached read is wrapped as a success so that it has the same result type as the
        // service call it is combined with.
        val cachedTypes = h0_2(vignettesTypeCache.read().j(), WrapSuccess)
        val serviceTypes = vignettesRepository.vignettesService.getVehicleTypes().k()
        val typesOrErrors = n0_2(
            cachedTypes.F(cacheResult(serviceTypes, vignettesTypeCache)).x(a_2.a()),
            ErrorResultMapper
        )
        // Giving the subscription to the view model ties its disposal to the view model being
        // cleared, not to the view.
        viewModel.disposeInOnCleared(typesOrErrors.B(VehicleTypeResultHandler(viewModel), f0_2.INSTANCE))

        val adapter = VehicleTypeAdapter(viewLifecycleOwner, resourceManager) { type ->
            AnalyticsLogger.logEvent(VignetteVehicleTypeSelected(type.type.name))
            // Only the inner type is passed on; its name also labels the analytics event.
            viewModel.listener.onVehicleTypeSelected(type.type)
        }
        // Data binding needs a lifecycle owner before expressions bound to LiveData will update.
        binding.lifecycleOwner = viewLifecycleOwner

        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.apply {
            setLayoutManager(layoutManager)
            setAdapter(adapter)
        }

        binding.setViewModel(viewModel)
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        items.observe(viewLifecycleOwner) { vehicleDetailedTypes ->
            adapter.items = vehicleDetailedTypes
            // The whole list is replaced, so the adapter redraws everything rather than individual
            // items.
            adapter.notifyDataSetChanged()
        }

        viewModel.errors.observe(viewLifecycleOwner, daldaLixManager.stateRequestObserver)

    }
}
