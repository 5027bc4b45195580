/*
 * Screen that shows a pending 3-D Secure payment and drives its authorization through
 * PendingAuthViewModel. onViewCreated wires the view model's LiveData to the UI. Dismiss events
 * open a PIN dialog that passes the entered PIN to authorize3dPending. State goes to the injected
 * DaldaLixManager, dialog values open a MaterialDialog, and each result is sent on as a fragment
 * result. The pending authorization from the arguments is copied into the view model only after
 * all observers are registered.
 */
package injection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.authdialog.BaseAuthorizationDialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.R
import com.galnobex.payment.auth_3d.data.network.contract.TransactionPendingAuthorization
import com.galnobex.security.authentication.dialog.AuthorizationDialogCleanup
import databinding.FragmentPending3dAuthConfirmationBinding
import fragments.ViewFinder.setFragmentResult as sendFragmentResult
import fragment.state.DaldaLixManager
import javax.inject.Inject
import logging.AppLogger
import ui.dialog.material.bindDialogValues

class Pending3dAuthFragment : InjectedFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    lateinit var viewModel: PendingAuthViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = FragmentPending3dAuthConfirmationBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the same view model instance survives configuration changes
        // for as long as the fragment lives.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PendingAuthViewModel::class.java)

        with(viewLifecycleOwner.lifecycle) {
            // Registered on the view lifecycle rather than the fragment's, so the manager follows
            // view creation and destruction.
            addObserver(daldaLixManager)
        }

        // If the cast yields null the method returns here, which also skips argument parsing,
        // every observer and the view model setup below.
        val binding = m2_2.l(this) as FragmentPending3dAuthConfirmationBinding?
            ?: return

        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = viewModel

        // A missing argument makes error() throw IllegalStateException.
        val authorization = arguments?.getParcelable<TransactionPendingAuthorization>("pending-payment-info")
            ?: error("TransactionPendingAuthorization must be provided.")

        viewModel.dismiss.observe(viewLifecycleOwner) {
            AppLogger.getInstance().log("authorize action called from fragment")
            val fragmentManager = childFragmentManager
            val lifecycleOwner = viewLifecycleOwner
            AppLogger.getInstance().log("authorize action")
            val tag = BaseAuthorizationDialogFragment::class.simpleName
            // Shows the PIN dialog unless one is already attached.
            if (fragmentManager.findFragmentByTag(tag) == null) {
                // The cleanup observer is tied to the view lifecycle and receives the same tag
                // that is used to show the dialog.
                lifecycleOwner.lifecycle.addObserver(
                    AuthorizationDialogCleanup(
                        fragmentManager,
                        tag
                    )
                )

                val dialog = BaseAuthorizationDialogFragment()
                dialog.setStyle(
                    DialogFragment.STYLE_NORMAL,
                    R.style.Theme_Phyre_DialogFragment_Auth
                )

                dialog.onPinEntered = { pin ->
                    viewModel.authorize3dPending(pin)
                }

                dialog.onDismissed = { }

                // Showing the dialog under the class-name tag is what lets the check above find it
                // when dismiss fires again.
                dialog.show(fragmentManager, tag)
            }
        }

        viewModel.state.observe(viewLifecycleOwner, daldaLixManager.stateRequestObserver)

        viewModel.dialog.observe(viewLifecycleOwner) { dialogValues ->
            val builder = MaterialDialog.Builder(requireContext())
            bindDialogValues(builder, dialogValues)
            builder.show()
        }

        viewModel.result.observe(viewLifecycleOwner) { result ->
            val bundle = Bundle()
            bundle.putParcelable("result-key", result)
            // The Pending3dAuthResult travels in the bundle under "result-key" and is sent with
            // the key "result".
            sendFragmentResult(bundle, this, "result")
        }

        viewModel.info = authorization
        viewModel.amountData.value = authorization.amount
        viewModel.merchantNameData.value = authorization.merchantName
        viewModel.merchantUrlData.value = authorization.merchantUrl
        // Clears the matching pending-authorization notification once the screen has the payment
        // details.
        viewModel.notificationManager.cancel("webpayment-pending-authorization")
    }
}
