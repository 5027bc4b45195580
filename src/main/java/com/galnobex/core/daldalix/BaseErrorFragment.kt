/*
 * Shows a full-window end-state dialog (message, subtitle, image, up to two buttons and a toolbar)
 * built from values in the fragment's arguments, falling back to resources the subclass supplies.
 * onCreateView creates the binding, onViewCreated fills it and onDestroyView clears it, so the
 * binding exists only while the view does. Subclasses must give errorImageRes and may override
 * errorMessageRes; the layout and view lifecycle methods are final.
 */
package com.galnobex.core.daldalix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.galnobex.R
import app.databinding.GenericEndStateBinding
import app.settings2.hide
import app.settings2.show

abstract class BaseErrorFragment : DaldaLixDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so code outside that span sees null.
     */
    var binding: GenericEndStateBinding? = null

    /**
     * Runs first on every primary-button click; replace it before the click to add behaviour.
     */
    var defaultAction: () -> Unit = {}
    /**
     * Null here makes the primary text fall back to general_error when no message argument is
     * given.
     */
    open val errorMessageRes: Int?
        get() = null
    final override val layoutRes: Int
        get() = R.layout.fragment_generic_end_state

    @get:DrawableRes
    abstract val errorImageRes: Int

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GenericEndStateBinding.inflate(inflater, container)
        // Non-null because it was assigned on the line above.
        return binding!!.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val primaryFromArguments = arguments?.getString("title_primary_message_arg")
        binding.tvPrimary.run {
            text = primaryFromArguments
                ?: getString(errorMessageRes ?: com.galnobex.core.R.string.general_error)
            show()
        }
        // A missing subtitle becomes empty text, but the view is still shown.
        val secondaryMessage = arguments?.getString("title_secondary_message_arg").orEmpty()
        binding.tvSecondary.run {
            text = secondaryMessage
            show()
        }
        val imageRes =
            arguments?.getInt("image_arg").takeIf { it != null && it != 0 } ?: errorImageRes
        binding.ivIcon.setImageResource(imageRes)
        val primaryAction = arguments?.getString("message_primary_button_arg")
            ?: getString(R.string.close)
        binding.btnPrimary.run {
            text = primaryAction
            // An explicitly empty label hides the primary button
            if (arguments?.getString("message_primary_button_arg") == "")
                hide()
            // Runs defaultAction (a no-op by default), then the builder's primaryListener, and
            // dismisses unless the builder turned closeOnPrimaryClick off.
            setOnClickListener {
                defaultAction.invoke()
                primaryListener?.onButtonClick()
                if (arguments?.getBoolean("close_on_primary_click_arg", false) == true) dismiss()
            }
        }
        val secondaryAction = arguments?.getString("message_secondary_button_arg")
        // The secondary button is shown only when a label is passed; it runs the builder's
        // secondaryListener and dismisses.
        secondaryAction?.let {
            binding.btnSecondary.run {
                show()
                text = it
                setOnClickListener { secondaryListener?.onButtonClick(); dismiss() }
            }
        }

        // The icon appears only when this flag is true. The icon id defaults to ic_close when its
        // key is missing.
        val showNavigationIcon = arguments?.getBoolean("arg-navigation-icon-visible", false) ?: false
        val toolbar = binding.toolbar
        if (showNavigationIcon) {
            toolbar.setNavigationIcon(arguments?.getInt("arg-navigation-icon", R.drawable.ic_close) ?: R.drawable.ic_close)
        } else toolbar.navigationIcon = null
        // The listener is set in both cases; with the icon cleared there is no navigation button
        // to press.
        toolbar.setNavigationOnClickListener { dismiss() }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
