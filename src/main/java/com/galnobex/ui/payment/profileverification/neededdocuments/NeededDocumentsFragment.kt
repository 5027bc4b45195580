/*
 * Shows which documents a user must supply for KYC and acts as the view for a KycAddressPresenter
 * built from the injected repositories and the MORE tab mode. Activity results, permission results
 * and back presses are passed to the presenter through a PhotoView2 cast. The presenter calls back
 * into the overrides here, which toggle document rows, show confirmation dialogs, open app
 * settings or the support messenger, and add or remove an info fragment. The binding exists only
 * from onCreateView to onDestroyView. onPresenterReady wires the back button, resolves the nav
 * controller and then calls the presenter's showGallery.
 */
package com.galnobex.ui.payment.profileverification.neededdocuments

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import analytics.events.KycVerificationType
import analytics.events.MoreTab
import app.core.actionscreen.UserInfoFragment
import app.core.mvp.Presenter
import kyc4.KycAddressPresenter
import util.ContextUtils
import app.ui.click.ClickDispatcher
import app.ui.click.IndexedClickListener
import app.ui.click.ViewClickListener
import app.ui.verification.CameraPermissionRunnable
import app.ui.verification.HiltBaseFragment
import app.ui.verification.PhotoView2
import app.ui.verification.VerificationView
import app.wallet.flow.SupportChatRepository
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.R
import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.databinding.FragmentNeededKycDocumentsBinding
import dialog.ConfirmDialog
import dialoglistener.DialogListener
import domain.profile.ProfileFlowProvider
import intercom.IntercomNavigator
import javax.inject.Inject
import kyc2.KycRepository
import permissions.PermissionHelper

class NeededDocumentsFragment : HiltBaseFragment<Presenter>(), VerificationView {

    override fun getLayoutResId() = R.layout.fragment_needed_kyc_documents

    val mode = MoreTab.MORE

    /**
     * Null outside the view lifecycle, and methods that touch it go through binding?.also, so a
     * call that arrives after onDestroyView does nothing.
     */
    private var binding: FragmentNeededKycDocumentsBinding? = null

    @Inject
    lateinit var kycRepository: KycRepository

    @Inject
    lateinit var contactSupportUseCase: SupportChatRepository

    @Inject
    lateinit var getUserProfileUseCase: ProfileFlowProvider

    @Inject
    lateinit var customerSupportLauncher: IntercomNavigator

    /**
     * Set in onPresenterReady from the activity's nav host, so showSummary must not run before
     * that.
     */
    lateinit var navController: NavController

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun showCard() {
        // Returns early when detached, because the dialog needs requireActivity and getString.
        context ?: return

        ConfirmDialog(
            fragment = requireActivity(),
            title = R.string.deniedWriteExnernalStorageTitle,
            message = getString(R.string.deniedWriteExnernalStorageMessage),
            positiveTextRes = R.string.ok,
            negativeTextRes = R.string.deniedWriteExnernalStorageNegativeButton,
            positiveTextColor = R.color.dialogPositiveButton,
            negativeTextColor = R.color.error
        ).apply {
            dialogCallback = object : DialogListener {

                override fun onNeutral(dialog: MaterialDialog) = Unit

                // The positive button opens the app's settings through ContextUtils, and the
                // negative button hands control to the presenter's showPreview, and both then
                // dismiss the dialog.
                override fun onPositive(dialog: MaterialDialog) {
                    ContextUtils.openAppSettings(this@NeededDocumentsFragment.activity!!)
                    dismiss()
                }

                override fun onNegative(dialog: MaterialDialog) {
                    (presenter as PhotoView2).showPreview()
                    dismiss()
                }
            }
            show()
        }
    }

    override fun showSummary(saveNeededDocumentsMode: KycAddressPresenter.AddressType) {
        // Single top keeps a repeated navigation to documentsVideoFragment from stacking a second
        // copy when it is already on top.
        val options = NavOptions.Builder().apply {
            setLaunchSingleTop(true)
            setEnterAnim(R.anim.slide_in_right)
            setExitAnim(R.anim.slide_out_left)
        }

        val bundle = Bundle().apply {
            // The receiving screen gets the constant's name as a string under documentsMode, not
            // the enum value itself.
            putString("documentsMode", saveNeededDocumentsMode.name)
        }

        navController.navigate(R.id.documentsVideoFragment, bundle, options.build())
    }

    override fun createPresenter(context: Context, state: Bundle?): Presenter {
        return KycAddressPresenter(this,
            mode,
            kycRepository,
            contactSupportUseCase,
            getUserProfileUseCase)
    }

    override fun onViewReady() {
        // The primary button dispatches through ClickDispatcher, and nothing is wired when there
        // is no view binding.
        binding?.also {
            it.btnPrimary.setOnClickListener(
                ClickDispatcher(
                    this,
                    12
                )
            )
        } ?: return
    }

    override fun setFields(
        iconResource: Int?,
        headerResource: Int?,
        messageResource: Int?,
        primaryResource: Int?,
        secondaryResource: Int?,
        primaryClick: DaldaLixDialogFragment.PrimaryButtonListener?,
        secondaryClick: DaldaLixDialogFragment.SecondaryButtonListener?
    ) {
        // Builds a UserInfoFragment and places it in the activity's genericInfoContainer through
        // the activity's fragment manager, not this fragment's child manager.
        context ?: return
        val fragment = UserInfoFragment()
        val fragmentContext = requireContext()
        // A message resource of 0 counts as absent: messageResource = 0 gives message = null
        // instead of a getString(0) lookup.
        fragment.configure(
            imageRes = iconResource,
            context = fragmentContext,
            titleRes = headerResource,
            message = messageResource?.takeIf { it != 0 }?.let { fragmentContext.getString(it) },
            primaryRes = primaryResource,
            secondaryRes = secondaryResource,
            primaryListener = primaryClick,
            secondaryListener = secondaryClick)

        val ft = activity?.supportFragmentManager?.beginTransaction()
        ft?.setCustomAnimations(R.anim.slide_in_up, 0, 0, 0)
        // The tag must match the lookup in hideLoader, which removes this fragment again.
        ft?.replace(R.id.genericInfoContainer, fragment, "UserInfoFragment")
        ft?.commit()
    }

    override fun setStep(step: Int) {
        // The step argument is used directly as a string resource id for the message.
        ConfirmDialog(
            fragment = requireActivity(),
            title = R.string.matchingAddressesKycDialogTitle,
            message = getString(step),
            positiveTextRes = R.string.matchingAddressesKycDialogBtnPrimary,
            negativeTextRes = R.string.matchingAddressesKycDialogBtnSecondary
        ).apply {
            dialogCallback = object : DialogListener {

                override fun onNeutral(dialog: MaterialDialog) = Unit

                // The positive button goes to the presenter's showCamera and dismisses, and the
                // negative button calls the presenter's showReview.
                override fun onPositive(dialog: MaterialDialog) {
                    (presenter as PhotoView2).showCamera()
                    dismiss()
                }

                override fun onNegative(dialog: MaterialDialog) {
                    (presenter as PhotoView2).showReview()
                }
            }
            show()
        }
    }

    override fun showDocuments() {
        val permissions = arrayOf(Manifest.permission.CAMERA)
        // With CAMERA already granted, the presenter goes straight to showRetake. Otherwise a
        // progress indicator appears and CameraPermissionRunnable is posted to run after 1000 ms.
        if (PermissionHelper.hasPermissions(context, permissions)) {
            (presenter as PhotoView2).showRetake()
        } else {

            binding?.progressMiddle?.isVisible = true

            Handler().postDelayed(CameraPermissionRunnable(this), 1000)
        }
    }

    override fun showMessage() {
        binding?.also {
            it.tvBtnIdCardInfo.text = getString(R.string.driving_license)
            it.ivBankStatement.isVisible = true
            it.tvBankStatementInfo.isVisible = true
            it.tvBankStatementInfoSecondary.isVisible = true

            (it.btnPrimary.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                resources.getDimensionPixelSize(R.dimen.btnMainScreenTopMargin)

            // The secondary button is shown here with an IndexedClickListener, and
            // showDocumentList hides it again.
            it.btnSecondary.apply {
                setOnClickListener(IndexedClickListener(this@NeededDocumentsFragment, 12))
                isVisible = true
            }
        } ?: return
    }

    override fun showLoader() {
        // Opens the support messenger from this fragment through the injected IntercomNavigator.
        customerSupportLauncher.openMessengerFromFragment(this)
    }

    override fun hideLoader() {
        // Finds the info fragment that setFields added, by its tag, and removes it with a
        // slide-out-up animation. If no such fragment exists, nothing happens.
        val fragment = activity?.supportFragmentManager?.findFragmentByTag("UserInfoFragment")
        fragment?.also {
            val transaction = activity?.supportFragmentManager?.beginTransaction()
            transaction?.setCustomAnimations(0, R.anim.slide_out_up, 0, 0)
            transaction?.remove(fragment)
            transaction?.commit()
        }
    }

    override fun showSuccess() {
        // Opens the system app-details settings page for this package with request code 4, and the
        // result comes back through onActivityResult to the presenter.
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", activity?.packageName, null)
        }
        startActivityForResult(intent, 4)
    }

    override fun showSubmit() {
        binding?.ivIdCard?.setImageResource(R.drawable.ic_id_card_bg)
    }

    override fun showDocumentList(verificationType: KycVerificationType) {
        binding?.also {
            // Only the UK2 type relabels the ID card row. Every call reveals the utility bill
            // rows, relabels the bank statement, adjusts two margins and hides the secondary
            // button.
            if (verificationType == KycVerificationType.UK2) {
                it.tvBtnIdCardInfo.text = getString(R.string.national_id_uk_no_driving_license)
            }
            it.ivUtilityBill.isVisible = true
            it.tvUtilityBillInfo.isVisible = true
            it.tvUtilityBillInfoSecondary.isVisible = true
            it.tvBankStatementInfo.text = getString(R.string.bank_statement)
            (it.ivBankStatement.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                resources.getDimensionPixelSize(R.dimen.saveDocumentsButtonMargin)
            (it.btnPrimary.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                resources.getDimensionPixelSize(R.dimen.btnSaveDocsBottomMargin)
            it.btnSecondary.isVisible = false
        } ?: return
    }

    override fun showAttachments() {
        binding?.also {
            // Matches showMessage except that it leaves the secondary button and the primary
            // button margin unchanged.
            it.tvBtnIdCardInfo.text = getString(R.string.national_id_other)
            it.ivBankStatement.isVisible = true
            it.tvBankStatementInfo.isVisible = true
            it.tvBankStatementInfoSecondary.isVisible = true
        } ?: return
    }

    override fun hideDocuments() {
        (presenter as PhotoView2).dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result, whatever its request code, goes to the presenter after the base handling.
        super.onActivityResult(requestCode, resultCode, data)
        (presenter as PhotoView2).onResult(requestCode, resultCode, data)
    }

    /**
     * Back handling belongs to the presenter, and ProfileVerificationActivity finishes when this
     * returns false.
     */
    override fun onBackPressed(): Boolean = (presenter as PhotoView2).onBackPressed()

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // The rationale flag is read for CAMERA whatever permissions the request held, and is
        // passed on with the raw grant results and request code.
        val shouldShowRationale = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
        (presenter as PhotoView2).onPermissionResult(
            grantResults,
            requestCode,
            shouldShowRationale
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, because the container attaches the returned root itself.
        binding = FragmentNeededKycDocumentsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view hierarchy, and later view calls
        // then see a null binding.
        binding = null
    }

    override fun onPresenterReady() {
        // Skipped when the fragment is detached or has no view binding.
        activity ?: return
        binding?.also {
            it.ibBack.setOnClickListener(
                ViewClickListener(
                    this,
                    17
                )
            )

            // Resolved from the activity with the same nav host id the activity uses, so
            // navigation from here acts on the activity's graph.
            navController =
                Navigation.findNavController(requireActivity(), R.id.fragNavHostProfileVerification)

            (presenter as PhotoView2).showGallery()
        } ?: return
    }
}
