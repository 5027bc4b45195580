/*
 * Shows the user's personal IBAN when one is available, and otherwise shows a Compose "not
 * supported" panel whose button opens the support messenger. Both views are built up front. The
 * personalIban observer then switches visibility between the IBAN card (with its divider, title
 * and subtitle) and the Compose panel. IbanSharePresenter binds the same IbanViewModel to the
 * card. The view model's resultEvent is forwarded to daldaLixManager, which also observes this
 * activity's lifecycle.
 */
package com.galnobex.ui.payment.top_up.bank_transfer.deatils

import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import analytics.events.AnalyticsLogger as Analytics
import analytics.events.MyIbanTappedEvent
import binding.inflateAndBind
import com.galnobex.R
import com.galnobex.personal_iban.domain.model.PersonalIban
import app.ui.content.ContentWrapper
import app.databinding.ComposeToolbarBinding
import iban.details.BaseActivity
import iban.details.IbanSharePresenter
import iban.details.IbanViewModel
import intercom.IntercomNavigator
import javax.inject.Inject
import fragment.state.DaldaLixManager
import app.iban.screen.IbanNotSupportedContent

class PersonalIbanActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    @Inject
    lateinit var customerSupportLauncher: IntercomNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so that the lateinit fields are set before anything below reads
        // them; reading one earlier would throw UninitializedPropertyAccessException.
        app.di2.ActivityComponentImpl.inject(this)
        super.onCreate(savedInstanceState)
        val binding = inflateAndBind<ComposeToolbarBinding>(R.layout.activity_personal_iban)
        // Registering daldaLixManager here ties it to this activity's lifecycle before its
        // stateRequestObserver is attached to resultEvent further down.
        lifecycle.addObserver(daldaLixManager)
        Analytics.logEvent(MyIbanTappedEvent())
        val composeView = binding.composeView
        // Keeps the composition alive until the view tree's lifecycle is destroyed, rather than
        // disposing it when the view is detached.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            ContentWrapper(/* content = */ {
                IbanNotSupportedContent(
                    title = getString(R.string.personal_iban_unsupported_title),
                    subtitle = getString(R.string.personal_iban_unsupported_subtitle),
                    onButtonClick = { customerSupportLauncher.openMessenger(this@PersonalIbanActivity) }
                )
            })
        }
        // The same view model instance drives both the share presenter and the visibility observer
        // below.
        val viewModel = ViewModelProvider(this, viewModelFactory)[IbanViewModel::class.java]
        IbanSharePresenter(
            context = this,
            binding = binding.cvMain,
            clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager,
            lifecycleOwner = this
        ).bind(viewModel)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        viewModel.resultEvent.observe(this, daldaLixManager.stateRequestObserver)
        // Available is matched by type, while NotSupported is compared by equality. Any other
        // state leaves the current visibility and texts unchanged. For example, NotSupported hides
        // the card, divider, title and subtitle and shows the Compose panel.
        viewModel.personalIban.observe(this) {
            if (it is PersonalIban.Available) {
                binding.actionText.text = getString(R.string.personal_iban_receive_bank_transfers)
                binding.cvMain.root.visibility = View.VISIBLE
                composeView.visibility = View.GONE
                binding.divider.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
                binding.subtitleText.visibility = View.VISIBLE
            } else if (it == PersonalIban.NotSupported) {
                binding.actionText.text = getString(R.string.my_iban_empty)
                binding.cvMain.root.visibility = View.GONE
                composeView.visibility = View.VISIBLE
                binding.divider.visibility = View.GONE
                binding.titleText.visibility = View.GONE
                binding.subtitleText.visibility = View.GONE
            }
        }
    }
}
