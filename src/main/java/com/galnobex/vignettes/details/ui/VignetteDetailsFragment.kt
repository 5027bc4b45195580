/*
 * Shows the details of one vignette. It inflates the details layout and binds the toolbar and a
 * DetailsViewModel to it. It then reads the vignette id from the navigation arguments and builds
 * an Rx pipeline from three inputs: the repository's details stream, a six-row loading placeholder
 * and a stream built from a DelayedCompletable. The pipeline's results go through toViewState into
 * the view model's state. All of this wiring happens in onViewCreated, after onCreateView has
 * inflated the view.
 */
package com.galnobex.vignettes.details.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.galnobex.R
import app.databinding.ToolbarBinding2
import app.either2.Either
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import oj0.b1_2
import oj0.f0_2
import oj0.h0_2
import oj0.n0_2
import app.reactive2.DelayedCompletable
import vignettedetails.DataEncryptor
import fragments2.OrderDetailRow
import fragments2.DetailsViewModel
import fragments2.InjectableFragment
import vignettedetails.toViewState
import io.reactivex.rxjava3.core.BackpressureStrategy

class VignetteDetailsFragment : InjectableFragment() {

    /**
     * Supplied by injection, so it must be set before onViewCreated reads it; otherwise the
     * lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Inflates with attachToParent set to false and returns only the root; onViewCreated looks the
     * binding up again rather than keeping it here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        DataBindingUtil.inflate<ToolbarBinding2>(
            inflater,
            R.layout.fragment_vignette_details,
            container,
            false
        ).root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment's ViewModelStore, so the same DetailsViewModel instance comes
        // back for as long as that store lives.
        val viewModel = ViewModelProvider(this, viewModelFactory)
            .get(DetailsViewModel::class.java)

        // If no ToolbarBinding2 is found, the method stops here, so nothing is loaded and no state
        // is ever pushed.
        val binding = m2_2.l(this) as ToolbarBinding2? ?: return

        binding
            .toolbar2
            .setNavigationOnClickListener { activity?.onBackPressed() }

        // Uses the view's lifecycle, so LiveData observed by the layout stops updating once the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.setViewModel(viewModel)

        // The lambda runs lazily on the first read of args just below, so a fragment opened
        // without arguments fails there with IllegalStateException.
        val args: DataEncryptor by androidx.navigation.NavArgsLazy(DataEncryptor::class) {
            arguments ?: throw IllegalStateException("Fragment $this has null arguments")
        }
        val vignetteId = args.vignetteId

        // Vignette loaded from the repository and mapped by the view model
        val currentVignetteDetailsObservable =
            h0_2(viewModel.vignettesUseCase.vignettesRepository.getVignetteDetails(vignetteId), viewModel::mapVignette).z()

        // Its Either type parameter matches the one used by initialItems, so both streams carry
        // the same element type into reduce.
        val customEmailInit = dj0.g_2
            .m(
                DelayedCompletable<Either<errors.ApiError<errors.AccountErrorSource>, List<OrderDetailRow>>>(800L),
                BackpressureStrategy.LATEST,
            )
            .E(bk0.a_2.a)
            .i(currentVignetteDetailsObservable)

        val plateIncrements =
            currentVignetteDetailsObservable.n(500, TimeUnit.MILLISECONDS).z()

        // Six loading rows, one per detail row
        val initialItems = dj0.g_2.v<Either<errors.ApiError<errors.AccountErrorSource>, List<OrderDetailRow>>>(
            Either.Right(
                listOf(
                    OrderDetailRow.Loading,
                    OrderDetailRow.Loading,
                    OrderDetailRow.Loading,
                    OrderDetailRow.Loading,
                    OrderDetailRow.Loading,
                    OrderDetailRow.Loading,
                )
            )
        )

        val combineLatest =
            b1_2(initialItems, plateIncrements).l(plateIncrements)

        val reduce =
            customEmailInit
                .F(combineLatest)
                .x(fj0.a_2.a())

        // Each result is mapped by toViewState and sent to updateState, with f0_2.INSTANCE filling
        // the second handler slot; the returned disposable goes to the view model, not the
        // fragment.
        viewModel.disposeInOnCleared(
            n0_2(reduce, ::toViewState).B(
                viewModel::updateState,
                f0_2.INSTANCE,
            )
        )
    }

}
