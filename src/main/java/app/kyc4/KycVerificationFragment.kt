/*
 * Fragment that inflates fragment_kyc_verification and fills its title, message, secondary text
 * and toolbar navigation from public fields. onCreateView checks that all five required views
 * exist, then keeps a KycVerificationBinding. onViewCreated applies the non-zero resource ids and
 * the listener through that binding. onDestroyView drops the binding so no views are held after
 * destruction. The fields must therefore be set before onViewCreated runs.
 */
package app.kyc4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.databinding.KycVerificationBinding
import b3.a_2
import com.galnobex.R

class KycVerificationFragment : Fragment() {

    /**
     * String resource ids; 0 means unset and leaves the layout's own text in place.
     */
    var titleRes: Int = 0
    var messageRes: Int = 0
    var secondaryRes: Int = 0
    /**
     * When non-null at onViewCreated, the toolbar gets a back arrow. The click lambda reads this
     * field again on every click, so a later reassignment is honoured, and if the field becomes
     * null clicks do nothing.
     */
    var navigationClickListener: View.OnClickListener? = null
    /**
     * Set only by a successful onCreateView and cleared in onDestroyView.
     */
    var binding: KycVerificationBinding? = null


    companion object {
        const val DEFAULT_ID = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_kyc_verification, container, false)
        // Id of the required view checked last; reported when that view is missing
        var missingViewId = R.id.ivVerification
        // Each view is looked up in order, and missingViewId is moved forward just before each
        // lookup, so the exception names the first absent view; a layout lacking tvPrimary reports
        // tvPrimary.
        if ((a_2.O<View>(R.id.ivVerification, rootView) as ImageView?) != null) {
            missingViewId = R.id.toolbar
            val toolbar = a_2.O<View>(R.id.toolbar, rootView) as Toolbar?
            if (toolbar != null) {
                missingViewId = R.id.tvPrimary
                val tvPrimary = a_2.O<View>(R.id.tvPrimary, rootView) as TextView?
                if (tvPrimary != null) {
                    missingViewId = R.id.tvSecondary
                    val tvSecondary = a_2.O<View>(R.id.tvSecondary, rootView) as TextView?
                    if (tvSecondary != null) {
                        missingViewId = R.id.tvTitle
                        // tvTitle is only checked for presence; the binding does not keep it, so
                        // onViewCreated looks it up again by id.
                        if ((a_2.O<View>(R.id.tvTitle, rootView) as TextView?) != null) {
                            // Throws ClassCastException if the layout root is not a
                            // ConstraintLayout.
                            val root = rootView as ConstraintLayout
                            binding = KycVerificationBinding(root, toolbar, tvPrimary, tvSecondary)
                            return root
                        }
                    }
                }
            }
        }
        // getResourceName returns the package:type/entry form, so the message names the view
        // instead of showing a bare number.
        val resourceName = rootView.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is applied when no binding was set.
        val binding = binding ?: return

        if (titleRes != 0) {
            // The title view is found with findViewById because the binding does not hold tvTitle.
            view.findViewById<TextView>(R.id.tvTitle).setText(titleRes)
        }

        // The message goes to tvPrimary, separate from the title view.
        if (messageRes != 0) {
            binding.tvPrimary.setText(messageRes)
            // The layout's own visibility for tvPrimary is kept unless a message is supplied.
            binding.tvPrimary.visibility = View.VISIBLE
        }

        if (secondaryRes != 0) {
            binding.tvSecondary.setText(secondaryRes)
        }

        if (navigationClickListener != null) {
            // Without a listener the fragment adds no back arrow, so the toolbar keeps whatever
            // the layout defines.
            binding.toolbar.setNavigationIcon(R.drawable.baseline_arrow_back)
            binding.toolbar.setNavigationOnClickListener {
                navigationClickListener?.onClick(it)
            }
        }

    }
}
