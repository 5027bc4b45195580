/*
 * Shows the lockout screen reached after too many wrong PINs. onCreateView checks that the button,
 * the image and both texts exist, but keeps only the root and the button in a ButtonBinding.
 * onViewCreated then attaches a click listener that carries the required phone number argument,
 * and onDestroyView clears the binding.
 */
package com.galnobex.ui.landing.signin.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.galnobex.R
import app.databinding.ButtonBinding
import listeners.PhoneNumberClickListener
import util.ViewFinder as ViewLookup

class WrongPINExceededFragment : Fragment() {
    var binding: ButtonBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(
                R.layout.fragment_wrong_pin_exceeded,
                container,
                false
            )
        // missingId follows each check in turn, so the exception names the first missing view.
        var missingId = R.id.btnSetNew
        val button = ViewLookup.findChildView(R.id.btnSetNew, view) as Button?
        if (button != null) {
            missingId = R.id.ivLocked
            // The image and the two texts are only checked for presence and are not stored.
            if (ViewLookup.findChildView(R.id.ivLocked, view) as ImageView? != null) {
                missingId = R.id.tvPrimary
                if (ViewLookup.findChildView(R.id.tvPrimary, view) as TextView? != null) {
                    missingId = R.id.tvSecondary
                    if (ViewLookup.findChildView(R.id.tvSecondary, view) as TextView? != null) {
                        val layout = view as ConstraintLayout
                        binding = ButtonBinding(layout, button)
                        return layout
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs after onCreateView has set binding. A missing "phoneNumber" argument
        // throws IllegalArgumentException as the screen opens.
        binding?.let { binding ->
            val phoneNumber = arguments?.getString("phoneNumber")
                ?: throw IllegalArgumentException("phone number is required!")
            // The click listener receives this fragment, the phone number and the index 4.
            binding.progressView.setOnClickListener(PhoneNumberClickListener(this, phoneNumber, 4))
        }
    }

    companion object {
        const val NO_ERROR_CODE = 0
    }
}
