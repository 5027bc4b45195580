/*
 * Hosts the authentication screen inside a transparent, screen-secure dialog and turns its outcome
 * into one of three caller callbacks. On first creation, onViewCreated adds a child
 * AuthenticationFragment. It passes on three of this fragment's arguments plus enter and exit
 * animations. It also registers a fragment-result listener under the same key string it hands the
 * child. When the dialog goes away, onDismiss reads result, treats a missing one as a cancel, and
 * calls onSuccess, onCancel or onError. Callers should assign the callbacks before the dialog is
 * dismissed, because the defaults do nothing.
 */
package app.authdialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.callbacks4.FragmentHostBindingBase
import com.galnobex.R
import com.galnobex.security.authentication.ui.AuthenticationFragment
import databinding.FragmentContainerDialogBinding

class AuthenticationDialogFragment : CydeTo() {
    /**
     * Null means no outcome was recorded, and onDismiss then behaves as if the user cancelled.
     */
    var result: Result? = null
    /**
     * Default no-op objects keep the callbacks non-null, so onDismiss can call them without
     * checks.
     */
    var onSuccess: () -> Unit = emptyOnSuccessAction
    var onCancel: () -> Unit = emptyOnCancelAction
    var onError: () -> Unit = emptyOnErrorAction

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentContainerDialogBinding.inflate(inflater, container)
        val color = requireContext().getColor(R.color.transparent)
        with(binding) { root.setBackgroundColor(color) }
        return binding.root
    }


    override fun onDismiss(dialog: DialogInterface) {
        AppLoggerCall.log("AuthenticationDialogFragment onDismiss")
        // no result means the dialog was dismissed without authenticating
        val result = this.result ?: Result(isCanceled = true)
        // The flags are checked in order, so success wins if several are set. A Result with all
        // flags false calls nothing. The callbacks run before super.onDismiss.
        when {
            result.isSuccessful -> onSuccess()
            result.isCanceled -> onCancel()
            result.isError -> onError()
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLoggerCall.log("AuthenticationDialogFragment onViewCreated")
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // FLAG_SECURE keeps the dialog's content out of screenshots and off non-secure displays.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // After recreation, the child fragment manager restores the existing
        // AuthenticationFragment itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            AppLoggerCall.log("AuthenticationDialogFragment add AuthenticationFragment")
            childFragmentManager.commit {
                val fragment = AuthenticationFragment()
                fragment.arguments = bundleOf(
                    "Tcl09Oh9erJpQcgp" to "XiZPIxds3v0XFIGJ",
                    "PJB1Tn0HciHNj3pm" to arguments?.getString("ErBDbT7nwKI0Qbbo"),
                    "0n5UVL7XCfmKbAfs" to arguments?.getString("tgh1kXk0wTMASRQ2"),
                    "amQmZf7M4XuK33Q1" to arguments?.getString("nRMTWUrdM1HML6dr"),
                    "SawwVBnLzbQEs1hl" to R.anim.slide_up_enter,
                    "XsHpJgoJU6jfks3F" to R.anim.slide_down_exit
                )
                // Uses replace rather than add, so any fragment already in the container is
                // removed first.
                replace(
                    R.id.fragmentContainerView,
                    fragment
                )
            }
        }
        // Registered on every view creation, including after recreation. It is tied to
        // viewLifecycleOwner, so it is removed when the view is destroyed. The key matches the
        // value passed to the child above.
        childFragmentManager.setFragmentResultListener(
            "XiZPIxds3v0XFIGJ",
            viewLifecycleOwner,
            FragmentHostBindingBase(this, 20)
        )
    }

    /**
     * All flags default to false, so Result(isCanceled = true) sets exactly one, but nothing stops
     * a caller from setting several.
     */
    data class Result(
        val isSuccessful: Boolean = false,
        val isCanceled: Boolean = false,
        val isError: Boolean = false,
    )

    companion object {
        const val defaultFlag = 0

        private object emptyOnCancelAction : () -> Unit {
            override fun invoke() {}
        }

        private object emptyOnErrorAction : () -> Unit {
            override fun invoke() {}
        }

        private object emptyOnSuccessAction : () -> Unit {
            override fun invoke() {}
        }
    }
}

/**
 * Gathers this file's log calls behind one method.
 */
private object AppLoggerCall {
    fun log(message: String) {
        bf.f_2.a().b(message)
    }
}
