/*
 * Hosts the source-of-funds selection fragment and connects it to a SourceOfFundsViewModel. On
 * creation it loads the options from the repository, maps them to items, and pushes those items
 * into the fragment's own view model. Fragment results posted under "sources-of-funds" flow back
 * to the activity's view model. Events from the view model drive the screen: a success screen that
 * sets RESULT_OK and finishes when dismissed, error dialogs, a loading message, a support lookup,
 * and opening the messenger. Rx subscriptions are handed to the view model, so they are disposed
 * when it is cleared.
 */
package com.galnobex.kyc.sourceoffunds.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.inflateAndBind
import app.callbacks4.TaggedDispatcher
import com.galnobex.R
import app.databinding.FragmentHostBinding
import norvatra.DaldaLixMapper
import norvatra.DaldaLixValues
import intercom.IntercomNavigator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kycl2.ContactSupportResultConsumer
import app.activity2.HiltActivity
import app.activity2.LoyaltyResultHandler
import app.activity2.SourceOfFundsViewModel
import app.activity2.SourcesOfFundsToItemsMapper
import app.activity2.ThrowableToFailureMapper
import app.reactive2.FunctionAdapter96
import app.reactive.ErrorConsumer
import sourceoffunds.SourceOfFundsFragment

class SubmitSourceOfFundsActivity : HiltActivity() {

    @Inject
    lateinit var customerSupportLauncher: IntercomNavigator

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val screenName: String? = null

    /**
     * Lazy, so the displayer is built on first use, after the activity and its fragment manager
     * exist.
     */
    private val displayer by lazy { com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer(this, supportFragmentManager) }

    fun loadingErrorSuccessDisplayer() = displayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = inflateAndBind<FragmentHostBinding>(R.layout.activity_submit_source_of_funds)
        val viewModel = ViewModelProvider(this, viewModelFactory)[SourceOfFundsViewModel::class.java]
        val frag = SourceOfFundsFragment()
        // This is registered on every creation, including recreation, because fragment result
        // listeners are not restored. With this activity as the lifecycle owner, results arrive
        // only while it is started.
        supportFragmentManager.setFragmentResultListener("sources-of-funds", this, TaggedDispatcher(viewModel, 21))
        val fm = supportFragmentManager
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and replacing it again would discard its state.
        if (savedInstanceState == null) {
            val transaction = fm.beginTransaction()
            transaction.replace(R.id.fcvSelectSourceOfFunds, frag, null)
            transaction.commit()
        }

        binding.lifecycleOwner = this

        // The safe cast drops the update if the container does not yet hold a
        // SourceOfFundsFragment, for example before the commit above has run.
        viewModel.items.observe(this) { items ->
            (supportFragmentManager.findFragmentById(R.id.fcvSelectSourceOfFunds) as? SourceOfFundsFragment)
                ?.viewModel
                ?.mutableSourceList
                ?.value = items
        }

        // RESULT_OK is set before the success screen shows, so resultContract yields true even if
        // the user leaves without dismissing it.
        viewModel.successDialog.observe(this, object : Observer<DaldaLixValues> {
            override fun onChanged(states: DaldaLixValues) {
                setResult(RESULT_OK)
                val displayer = this@SubmitSourceOfFundsActivity.loadingErrorSuccessDisplayer()
                val map = DaldaLixMapper.toDaldaLixView(states, this@SubmitSourceOfFundsActivity)
                val dismissed = { finish() }
                map.onDismissCallback = dismissed
                val fragment = map.build()
                displayer.showFragment(fragment)
            }
        })

        viewModel.dialog.observe(this, object : Observer<DaldaLixValues> {
            override fun onChanged(states: DaldaLixValues) {
                val displayer = this@SubmitSourceOfFundsActivity.loadingErrorSuccessDisplayer()
                val map = DaldaLixMapper.toDaldaLixDialog(states, this@SubmitSourceOfFundsActivity)
                displayer.showError(map)
            }
        })

        viewModel.navigateBack.observe(this, object : Observer<Unit> {
            override fun onChanged(args: Unit) {
                this@SubmitSourceOfFundsActivity.loadingErrorSuccessDisplayer().showMessage(R.string.payment_loading_message)
            }
        })

        viewModel.contactSupport.observe(this, object : Observer<Unit> {
            override fun onChanged(args: Unit) {
                // Each event starts a new subscription. Results are observed on the main thread,
                // and disposal is tied to the view model, so the subscription outlives a
                // configuration change.
                val singleSource = viewModel.contactSupportUseCase.createUserStateStream()
                    .observeOn(AndroidSchedulers.mainThread())
                val subscription = singleSource.subscribe(ContactSupportResultConsumer(viewModel))
                viewModel.disposeInOnCleared(subscription)
            }
        })

        // No result is set here, so a caller sees false unless the success screen has already set
        // RESULT_OK.
        viewModel.verified.observe(this, object : Observer<Unit> {
            override fun onChanged(args: Unit) {
                customerSupportLauncher.openMessenger(this@SubmitSourceOfFundsActivity)
                finish()
            }
        })

        val originalCategories = viewModel.kycLimitsUseCase.kycRepository.getDataSource()
        val mappedList = originalCategories
            .map(FunctionAdapter96(SourcesOfFundsToItemsMapper(viewModel)))
            .observeOn(AndroidSchedulers.mainThread())
        // Placed after observeOn, so a failure becomes a mapped failure value delivered to the
        // same handler instead of an error; ErrorConsumer only receives errors that still escape.
        val withFallback = mappedList.onErrorReturn(FunctionAdapter96(ThrowableToFailureMapper))
        @Suppress("UNCHECKED_CAST")
        val handler = LoyaltyResultHandler(viewModel) as (app.either2.Either<*, *>) -> Unit
        val disposable = withFallback.subscribe(handler::invoke, ErrorConsumer)
        viewModel.disposeInOnCleared(disposable)
    }

    companion object {
        /**
         * Starts this activity with no extras and reports true only for RESULT_OK.
         */
        val resultContract = object : ActivityResultContract<Unit, Boolean>() {
            override fun createIntent(context: Context, input: Unit): Intent {
                return Intent(context, SubmitSourceOfFundsActivity::class.java)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
                return resultCode == Activity.RESULT_OK
            }
        }
    }
}
