/*
 * Shows the feature services in a recycler list and turns the view model's navigation events into
 * screen launches. Launchers are registered in onCreate so that any launched screen's return
 * reloads the services. onViewCreated then wires LiveData observers, registers the view model's
 * event listener, and starts two Rx subscriptions: one maps what the subject emits into view
 * state, the other forwards repository emissions into that subject. Credits, VelreNix and
 * vignettes launches are posted through the KYC queue rather than started directly. The Rx
 * subscriptions live in viewDisposables and are cleared in onDestroyView, so they last only as
 * long as the view.
 */
package com.galnobex.services.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.m2_2
import androidx.lifecycle.ViewModelProvider
import com.galnobex.credits.ui.CreditsActivity
import com.galnobex.crypto_currencies.CryptoCurrenciesActivity
import com.galnobex.kyc.ensureKycVerificationForFragment
import com.galnobex.utility_bills.ui.VelreNixActivity
import com.galnobex.vignettes.ui.VignettesActivity
import com.galnobex.webview.WebViewLauncherFactory
import app.databinding.RecyclerListBinding as FragmentFeatureServicesBinding
import com.galnobex.R
import app.dradebex.ErrorToState
import app.dradebex.DradeBexAdapter
import app.dradebex.DradeBexBaseFragment
import app.dradebex.DradeBexViewModel
import app.dradebex.ForwardOnNext
import app.dradebex.GroupByCategoryMapper
import app.dradebex.LoadingToggleConsumer
import app.dradebex.ServiceSectionsMapper
import app.dradebex.ViewStateHandler
import app.either2.Either
import com.galnobex.services.domain.model.FeatureService
import com.galnobex.services.domain.model.ServiceCategoryType
import result.GenericError
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import kyc.KycPendingActionQueue
import app.livedata.call
import oj0.f0_2
import gpay.migration.withStateContainer
import fragment.state.DaldaLixManager
import state.showFragment

/**
 * Fragment that lists the feature services and opens the screen of the selected one.
 */
class DradeBexFragment : DradeBexBaseFragment() {

    /**
     * Read when the view model is created in onViewCreated, so injection must have happened before
     * then.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Observes the view lifecycle, shows the crypto info fragment and delivers that fragment's
     * result bundle.
     */
    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    /**
     * Assigned in onViewCreated, not onCreate, although the activity result callback also reads
     * it.
     */
    lateinit var viewModel: DradeBexViewModel

    /**
     * clear() rather than dispose() is used on this container, so it can still take new
     * subscriptions when the view is recreated.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Registered in onCreate because registerForActivityResult must be called before the fragment
     * reaches STARTED.
     */
    lateinit var velreNixLauncher: ActivityResultLauncher<Unit>
    lateinit var vignettesLauncher: ActivityResultLauncher<Unit>
    lateinit var creditsLauncher: ActivityResultLauncher<Unit>

    /**
     * The lambda is read later, after injection has set daldaLixManager; reading it during
     * construction would throw.
     */
    internal val viewModelDelegate: KycPendingActionQueue = ensureKycVerificationForFragment(this) { daldaLixManager }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reload the services whenever one of the launched screens returns
        val onActivityResult = ActivityResultCallback<ActivityResult> { viewModel.loadServices() }
        // Each launcher uses its activity's own contract with Unit input, and all three share the
        // reload callback.
        velreNixLauncher = registerForActivityResult(VelreNixActivity.createIntentContract, onActivityResult)
        vignettesLauncher = registerForActivityResult(VignettesActivity.createIntentLauncher, onActivityResult)
        creditsLauncher = registerForActivityResult(CreditsActivity.launchContract, onActivityResult)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return androidx.databinding.DataBindingUtil.inflate<FragmentFeatureServicesBinding>(inflater, R.layout.fragment_feature_services, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, not the fragment's, so the manager follows each recreated
        // view.
        viewLifecycleOwner.lifecycle.addObserver(daldaLixManager)

        // If no binding is found, setup stops here and none of the observers or subscriptions
        // below are created.
        val binding = m2_2.l(this) as FragmentFeatureServicesBinding? ?: return

        // Scoped to this fragment, so the same view model and its state survive view recreation.
        viewModel = ViewModelProvider(this, viewModelFactory).get(DradeBexViewModel::class.java)

        // Setup DradeBexAdapter with viewLifecycleOwner; clicks go to the view model
        val dradeBexAdapter = DradeBexAdapter(viewLifecycleOwner, viewModel::onFeatureServiceClick)
        binding.recyclerView.adapter = dradeBexAdapter
        val ownerViewLifecycle = viewLifecycleOwner

        // The launch goes through the KYC queue with viewModelDelegate instead of being started at
        // once.
        viewModel.openCredits.observe(ownerViewLifecycle) {
            KycPendingActionQueue.post(viewModelDelegate) { creditsLauncher.launch(Unit) }
        }
        viewModel.openCryptoCurrencies.observe(ownerViewLifecycle) {
            // Started without a result launcher, so returning from this screen does not reload the
            // services.
            startActivity(Intent(context, CryptoCurrenciesActivity::class.java))
        }
        viewModel.showCryptoInfo.observe(ownerViewLifecycle) {
            // ServiceFactory builds a new CryptoMarketingFragment each time it is shown.
            daldaLixManager.showFragment(viewLifecycleOwner, ServiceFactory)
        }
        daldaLixManager.result.observe(ownerViewLifecycle) { result ->
            val accepted = result.getBoolean("crypto-info-result-accepted")
            // The choice is saved in both cases. The subscription is held by the view model, so it
            // can outlive this view.
            viewModel.disposeInOnCleared(viewModel.cryptoInteractor.repository.setCryptoInfoAccepted(accepted).subscribe())
            // For example, accepted = true saves true and then fires openCryptoCurrenciesEvent,
            // while false only saves.
            if (accepted) {
                viewModel.openCryptoCurrenciesEvent.call()
            }
        }
        viewModel.openVelreNix.observe(ownerViewLifecycle) { KycPendingActionQueue.post(viewModelDelegate) { velreNixLauncher.launch(Unit) } }
        viewModel.openVignettes.observe(ownerViewLifecycle) { KycPendingActionQueue.post(viewModelDelegate) { vignettesLauncher.launch(Unit) } }
        viewModel.openUrl.observe(ownerViewLifecycle) { url ->
            val launcher = WebViewLauncherFactory.create(url)
            // The context is required here, so this throws if the fragment is no longer attached.
            launcher.launch(requireContext())
        }

        // Selections go straight to the manager's state request observer.
        viewModel.itemSelected.observe(ownerViewLifecycle, daldaLixManager.stateRequestObserver)

        // Observe items from ViewModel
        viewModel.items.observe(ownerViewLifecycle) {
            dradeBexAdapter.submitList(it)
        }

        // Register the view model's listener for each of its event types
        viewModel.eventTypes.forEach { eventType ->
            viewModel.eventDispatcher.register(eventType, viewModel.eventListener)
        }

        // Map the services emitted into the subject to the view state
        val transformer = GroupByCategoryMapper(viewModel)
        val serviceSections = ServiceSectionsMapper(viewModel)
        val applyComplete = ViewStateHandler(viewModel)
        val dradeBexSubject = viewModel.dradeBexSubject

        // Services pass through category grouping, then section mapping, then the state container
        // on the main thread. onErrorReturn turns an upstream error into a state through
        // ErrorToState, after which the stream completes.
        viewDisposables.add(
            dradeBexSubject
                .map(transformer)
                .map { serviceSections(it as Either<GenericError, Map<ServiceCategoryType, List<FeatureService>>>) }
                .observeOn(AndroidSchedulers.mainThread())
                .withStateContainer(viewModel.container, applyComplete)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(ErrorToState)
                .subscribe(LoadingToggleConsumer(viewModel), f0_2.INSTANCE)
        )

        // Feed the repository's feature services into the subject
        viewDisposables.add(
            viewModel.settingsRepository.dradeBexRepository.observeDradeBex(true, false)
                .subscribe(ForwardOnNext(dradeBexSubject), f0_2.INSTANCE)
        )
    }

    override fun onDestroyView() {
        // Disposes both view subscriptions before the view goes away, so no emission reaches a
        // destroyed view.
        viewDisposables.clear()
        super.onDestroyView()
    }
}
