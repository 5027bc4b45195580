/*
 * Shows the Brivatec top-up screen and connects its view model to platform actions. The payment
 * profile from the repository is handed, as an Either, to PublicTokenResultHandler. A view model
 * message copies the token to the clipboard, a navigation event opens the tutorial activity with
 * the public token, and dialog states go to daldaLixManager.
 */
package app.topup.brivatec2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.ui.platform.m2_2
import androidx.datastore.preferences.protobuf.n_2
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.resources.ResourceProvider
import app.databinding.ButtonTextBinding3
import app.telemetry.LogSink
import analytics4.LogFactory
import analytics3.AnalyticsEvent
import analytics.logging.AnalyticsLogAction
import analytics.logging.AnalyticsUserClickedLogAction
import app.settings2.ViewUtils
import clipboard.AppClipboardManager as PhyreClipboardManager
import fragment.state.DaldaLixManager

import com.galnobex.R
import com.galnobex.ui.payment.top_up.brivatec.ui.TopUpBrivatecTutorialActivity

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import oj0.f0_2
import oj0.n0_2

@AndroidEntryPoint
class TopUpBrivatecFragment : TopUpBaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    @Inject
    lateinit var resourceManager: ResourceProvider

    @Inject
    lateinit var phyreClipboardManager: PhyreClipboardManager

    @Inject
    lateinit var analyticsLogger: LogSink<AnalyticsEvent, n_2>

    /**
     * Assigned in onViewCreated; the navigation observer reads its publicToken when it launches
     * the tutorial.
     */
    private lateinit var viewModel: TopUpBrivatecViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ButtonTextBinding3.inflate(inflater, container, false).root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the tutorial activity, so no keyboard stays
        // open over this screen.
        ViewUtils.hideKeyboard(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logged before the binding check, so the screen-start event is written even when no
        // binding is found.
        analyticsLogger.writeLog(
            LogFactory.namedLog("Brivatec Screen Initiated", AnalyticsLogAction)
        )

        // Without a binding the method returns before the view model is created, which leaves the
        // lateinit field unset and nothing observed.
        val binding = (m2_2.l(this) as ButtonTextBinding3?) ?: return

        viewModel = ViewModelProvider(this, viewModelFactory)[TopUpBrivatecViewModel::class.java]

        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setItem(viewModel)

        // Errors of the stream are turned into an Either.Left result
        viewModel.disposeInOnCleared(
            n0_2(
                viewModel.repository.paymentProfile()
                    .x(fj0.a_2.a()),
                ThrowableToResultMapper
            ).B(PublicTokenResultHandler(viewModel), f0_2.INSTANCE)
        )

        // The token is copied under the same "brivatec-token" label that is used as the intent
        // extra key. A short toast then confirms the copy.
        viewModel.message.observe(
            viewLifecycleOwner,
            Observer<String> { token ->
                phyreClipboardManager.copyText("brivatec-token", token)
                Toast.makeText(requireContext(), R.string.top_up_brivatec_reference_code_copied, Toast.LENGTH_SHORT).show()
            }
        )

        viewModel.navigationEvent.observe(
            viewLifecycleOwner,
            Observer<Unit> {
                // The click is logged before the activity starts; the extra holds whatever
                // publicToken has at that moment, which is null if the profile has not loaded yet.
                analyticsLogger.writeLog(
                    LogFactory.namedLog("Brivatec See How It Works", AnalyticsUserClickedLogAction)
                )
                startActivity(
                    Intent(
                        context,
                        TopUpBrivatecTutorialActivity::class.java
                    ).putExtra("brivatec-token", viewModel.publicToken.value)
                )
            }
        )

        // Each dialog state the view model posts goes to daldaLixManager's observer while the view
        // lifecycle is active.
        viewModel.dialogState.observe(
            viewLifecycleOwner,
            daldaLixManager.stateRequestObserver
        )
    }
}
