/*
 * Shows a generic end-state screen filled from public properties. onCreateView inflates the
 * binding, onViewCreated copies titles, icon, button texts and listeners into it, and
 * onDestroyView drops the binding so the fragment stops referencing the destroyed view. The
 * properties are read only in onViewCreated, so changes made afterwards appear only when the view
 * is created again.
 */
package screens

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.GenericEndStateBinding
import com.galnobex.core.daldalix.DaldaLixDialogFragment

internal class MessageFragment : Fragment() {

    var iconResId: Int? = null
    var title: String? = null
    var subtitle: String? = null
    var buttonText: String? = null
    var secondaryButtonText: String? = null
    var primaryAction: DaldaLixDialogFragment.PrimaryButtonListener? = null
    var secondaryAction: DaldaLixDialogFragment.SecondaryButtonListener? = null
    var binding: GenericEndStateBinding? = null

    companion object {
        /**
         * An iconResId of zero is handled like null, so setImageResource is skipped.
         */
        const val NO_ID = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GenericEndStateBinding.inflate(inflater, container)
        return binding?.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewBinding = binding ?: return

        // The subtitle sits inside the title check: with a subtitle but an empty title, neither
        // text view is shown.
        if (!TextUtils.isEmpty(title)) {
            viewBinding.tvPrimary.apply {
                text = title
                visibility = View.VISIBLE
            }

            if (!TextUtils.isEmpty(subtitle)) {
                viewBinding.tvSecondary.apply {
                    text = subtitle
                    visibility = View.VISIBLE
                }
            }
        }

        val iconId = iconResId
        if (iconId != null && iconId != NO_ID) {
            viewBinding.ivIcon.setImageResource(iconId)
        }

        viewBinding.btnPrimary.apply {
            if (!TextUtils.isEmpty(buttonText)) {
                text = buttonText
            }
            // The primary listener is always set; a null primaryAction makes a click do nothing.
            setOnClickListener { primaryAction?.onButtonClick() }
        }

        // Without secondary text the button is neither shown nor given a listener.
        if (!TextUtils.isEmpty(secondaryButtonText)) {
            viewBinding.btnSecondary.apply {
                text = secondaryButtonText
                visibility = View.VISIBLE
                setOnClickListener { secondaryAction?.onButtonClick() }
            }
        }
    }
}
