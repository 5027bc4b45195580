/*
 * Shows the details of one transaction, either passed in whole as a received transaction or loaded
 * from a transaction key, and turns the events of TransactionDetailViewModel into navigation,
 * dialogs, a share sheet or a finished screen. onCreate injects dependencies, binds the layout to
 * the view model, subscribes to each event stream, registers the two credits launchers, then
 * starts loading according to the input. Results go back under "key-extra-result" as a
 * TransactionDetailsResult, which the companion CONTRACT reads after reading the input from
 * "key-extra-input".
 */
package com.galnobex.transactions.details.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.R
import com.galnobex.credits.back_in_time.domain.model.LorviLioApplication
import com.galnobex.credits.back_in_time.domain.model.LorviLioInput
import com.galnobex.credits.ui.CreditsActivity
import com.galnobex.kyc.sourceoffunds.ui.SubmitSourceOfFundsActivity
import com.galnobex.kyc.ui.KYCActivity
import com.galnobex.transactions.domain.model.P2PReceiveTransaction
import com.galnobex.transactions.domain.model.P2PSendTransaction
import com.galnobex.ui.bottomsheets.send_money.SendMoneyChannels
import com.galnobex.webview.WebViewLauncherFactory
import app.contract.ResultContract
import app.databinding.CardFormBinding
import app.pelbetia.ChatAppDetector
import app.pelbetia.showInvitationSheet
import extensions.putExtraString
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import binding.inflateAndBind
import ui.dialog.material.DialogValuesBinder
import fragment.state.DaldaLixManager
import app.core.base.BaseActivity
import transactiondetail.KycInfoHandler
import transactiondetail.TransactionDetailAdapter
import transactiondetail.TransactionDetailViewModel

class TransactionDetailsActivity : BaseActivity() {
    /**
     * Used in onCreate to build the view model; it is set by the injection call, which runs before
     * super.onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Added as a lifecycle observer of this activity, and its stateRequestObserver receives the
     * view model's stateRequests.
     */
    @Inject
    lateinit var daldaLixManager: DaldaLixManager
    override val screenName: String?
        get() = TransactionDetailsActivity::class.simpleName
    lateinit var viewModel: TransactionDetailViewModel
    /**
     * Assigned in onCreate through registerForActivityResult, which AndroidX allows only before
     * the activity reaches STARTED; the event observers above call these launchers only when an
     * event fires.
     */
    lateinit var creditsLauncher: ActivityResultLauncher<Unit>
    lateinit var solveZoLauncher: ActivityResultLauncher<LorviLioInput>

    public override fun onCreate(savedInstanceState: Bundle?) {
        app.di2.ActivityComponentImpl.inject(this)
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(daldaLixManager)
        // Scoped to this activity, so the same view model instance is returned after a
        // configuration change.
        viewModel =
            ViewModelProvider(this, viewModelFactory)
                .get(TransactionDetailViewModel::class.java)
        val binding: CardFormBinding = inflateAndBind(this, R.layout.layout_transaction_details)
        // Without a lifecycle owner, LiveData expressions in the bound layout would not update.
        binding.lifecycleOwner = this
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.inflateMenu(R.menu.menu_transaction_details)
        // "done" finishes the screen, but every item, done included, is still passed to the tagged
        // callback, and its return value becomes the listener's result.
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.done) {
                finish()
            }
            // The hide item asks to confirm (the program's menu handler of this screen).
            app.callbacks4.TaggedCallback(this, 0).onMenuItemClick(it)
        }
        binding.setViewModel(viewModel)
        // When the menu should be shown but the toolbar has no visible items, the menu is inflated
        // again with a listener that handles only "done" and returns true for every item.
        viewModel.menuVisible.observe(
            this,
            { menuVisible ->
                if (menuVisible) {
                    // Ensure the menu is inflated
                    if (!binding.toolbar.menu.hasVisibleItems()) {
                        binding.toolbar.inflateMenu(R.menu.menu_transaction_details)
                        binding.toolbar.setOnMenuItemClickListener {
                            if (it.itemId == R.id.done) {
                                finish()
                            }
                            true
                        }
                    }
                }
            },
        )
        val adapter = TransactionDetailAdapter()
        binding.recyclerView.adapter = adapter
        viewModel.itemsState.observe(
            this,
            { list ->
                adapter.items = list
                // The whole list is replaced on each emission, so the adapter redraws every row
                // rather than diffing.
                adapter.notifyDataSetChanged()
            },
        )
        viewModel.openBlog.observe(
            this,
            {
                WebViewLauncherFactory
                    .create("https://www.fintech.example/bg-blog/cashback-promo")
                    .launch(this)
            },
        )
        // The extra records which screen started KYC; the result comes back in onActivityResult
        // under request code 1.
        viewModel.launchKyc.observe(
            this,
            {
                val kycIntent =
                    Intent(
                        this,
                        KYCActivity::class.java,
                    )
                kycIntent.putExtraString(
                    "key-kyc-started-from",
                    "Transaction Details",
                )
                // Request code 1 identifies the KYC flow in onActivityResult
                startActivityForResult(kycIntent, 1, null)
            },
        )
        // This screen finishes right after starting the source of funds screen without setting a
        // result, so back navigation does not return here and CONTRACT yields null.
        viewModel.navigateToSourceOfFunds.observe(
            this,
            {
                startActivity(
                    Intent(
                        this,
                        SubmitSourceOfFundsActivity::class.java,
                    ),
                )
                finish()
            },
        )
        val stateRequestObserver = daldaLixManager.stateRequestObserver
        viewModel.stateRequests.observe(this, stateRequestObserver)
        // The event is a pair whose second element becomes the first argument of
        // TransactionCanceled and whose first element becomes the second.
        viewModel.transactionCanceled.observe(
            this,
            {
                val intent = Intent()
                intent.putExtra(
                    "key-extra-result",
                    TransactionDetailsResult.TransactionCanceled(
                        it.second,
                        it.first,
                    ),
                )
                setResult(RESULT_OK, intent)
                finish()
            },
        )
        // Only the hidden transaction's key is returned to the caller.
        viewModel.transactionHidden.observe(
            this,
            {
                val intent = Intent()
                intent.putExtra(
                    "key-extra-result",
                    TransactionDetailsResult.TransactionHidden(it.key),
                )
                setResult(RESULT_OK, intent)
                finish()
            },
        )
        viewModel.showDialog.observe(
            this,
            { dialogValues ->
                MaterialDialog
                    .Builder(this)
                    .apply {
                        DialogValuesBinder.bindDialogValues(this, dialogValues)
                    }.show()
            },
        )
        viewModel.shareEvent.observe(
            this,
            {
                // Only outgoing P2P transactions can be shared; for any other transaction, or
                // none, the event is ignored.
                val transaction = viewModel.transactionState?.transaction as? P2PSendTransaction ?: return@observe
                // The invitation's text takes the phone, the amount and the link, not the sender's name.
                val channels = SendMoneyChannels(this, transaction.recipient.phoneNumber, transaction.amount, "")
                // The channels offered depend on which chat apps are installed, as for the IBAN share.
                showInvitationSheet(this, ChatAppDetector(this).appType) {
                    // Viber and Messenger items use their own channel; any other item id falls
                    // back to the generic share.
                    when (it.itemId) {
                        R.id.share_viber -> channels.onShareViaViber()
                        R.id.share_messenger -> channels.onShareViaMessenger()
                        else -> channels.onShareViaOther()
                    }
                }
            },
        )
        // Read from the same extra that CONTRACT.createIntent writes.
        val input =
            intent.getParcelableExtra<TransactionDetailsActivity.Input>(
                "key-extra-input",
            )
        viewModel.creditsRequested.observe(
            this,
            {
                creditsLauncher.launch(Unit)
            },
        )
        // The event is destructured in the order key, amount, receivable flag, which must match
        // the LorviLioInput constructor.
        viewModel.lorviLioRequested.observe(
            this,
            { (transactionKey, amount, forReceivable) ->
                solveZoLauncher.launch(LorviLioInput(transactionKey, amount, forReceivable))
            },
        )
        // Whatever the credits screen returns, the details are only reloaded; null means no result
        // is set.
        creditsLauncher =
            registerForActivityResult(CreditsActivity.launchContract) {
                finishWithResult(null)
            }
        solveZoLauncher =
            registerForActivityResult(CreditsActivity.resultContract) {
                // A non-null application makes finishWithResult report
                // TransactionLorviLioRequested to the caller. Null only reloads the details.
                finishWithResult(it)
            }
        // A whole transaction skips loading by key and goes through the KYC info path; a missing
        // input throws IllegalStateException at once.
        when (input) {
            is TransactionDetailsActivity.Input.Transaction -> {
                val transaction = input.transaction
                // The KYC info stream is passed to a KycInfoHandler holding the view model and
                // this transaction; the observer is handed to disposeInOnCleared so it lives only
                // as long as the view model.
                val scheduled =
                    oj0.p_2(viewModel.kycStatusUseCase.observeDefaultInfo())
                        .e(fj0.a_2.a())
                val observer = pj0.b_2(KycInfoHandler(viewModel, transaction)::invoke)
                scheduled.a(observer)
                viewModel.disposeInOnCleared(observer as gj0.b_2)
            }
            is TransactionDetailsActivity.Input.TransactionKey -> {
                // The flag and the optional timestamp are passed through unchanged from the
                // caller's input.
                viewModel.loadTransactionDetails(
                    input.transactionKey,
                    input.bitQualified,
                    input.timestamp,
                )
            }
            null -> error("Transaction input must be supplied.")
        }
    }

    /**
     * Reloads the details for a key input and, for a non-null application, sets a
     * TransactionLorviLioRequested result; it never calls finish, so for key "k1" the caller later
     * receives TransactionLorviLioRequested("k1") once the user leaves the screen.
     */
    fun finishWithResult(it: LorviLioApplication?) {
        val input =
            intent.getParcelableExtra<TransactionDetailsActivity.Input>(
                "key-extra-input",
            )
        // The input is read again from the intent, because onCreate keeps it only in a local
        // variable.
        when (input) {
            is TransactionDetailsActivity.Input.TransactionKey -> {
                val transactionKey = input.transactionKey
                viewModel.loadTransactionDetails(
                    transactionKey,
                    input.bitQualified,
                    input.timestamp,
                )
                if (it != null) {
                    val intent = Intent()
                    intent.putExtra(
                        "key-extra-result",
                        TransactionDetailsResult.TransactionLorviLioRequested(
                            transactionKey,
                        ),
                    )
                    setResult(RESULT_OK, intent)
                }
            }

            // Only a transaction key can be reloaded after the credits flow
            is TransactionDetailsActivity.Input.Transaction, null -> dp0.a_2.a.c("Transaction key must be provided")
        }
    }

    /**
     * Only request code 1 (KYC) with RESULT_OK closes this screen; any other code or a cancelled
     * KYC leaves it open.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish()
        }
    }

    /**
     * Parcelable through Parcelize so either variant can travel as one intent extra.
     */
    sealed interface Input : Parcelable {
        @Parcelize
        data class Transaction(
            val transaction: P2PReceiveTransaction,
        ) : TransactionDetailsActivity.Input

        /**
         * The timestamp may be null and is forwarded as is to loadTransactionDetails.
         */
        @Parcelize
        data class TransactionKey(
            val transactionKey: String,
            val bitQualified: Boolean,
            val timestamp: LocalDateTime?,
        ) : TransactionDetailsActivity.Input
    }

    companion object {
        /**
         * Callers launch this screen through this contract so that the input and result keys match
         * those used in the activity.
         */
        val CONTRACT =
            object : ResultContract<TransactionDetailsActivity.Input, TransactionDetailsResult?>() {
                override fun createIntent(
                    context: Context,
                    input: Input,
                ): Intent =
                    Intent(context, TransactionDetailsActivity::class.java).apply {
                        putExtra("key-extra-input", input)
                    }

                override fun parseResult(
                    resultCode: Int,
                    intent: Intent?,
                ): TransactionDetailsResult? =
                    if (resultCode == RESULT_OK && intent != null) {
                        intent.getParcelableExtra<TransactionDetailsResult>("key-extra-result")
                    } else {
                        null
                    }
            }
    }
}
