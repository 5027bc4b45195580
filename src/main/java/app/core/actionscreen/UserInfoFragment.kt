/*
 * Shows an information screen with an icon, a title, a message and up to two labelled buttons.
 * configure stores the values and resolves string ids through the given Context. onCreateView
 * binds eight views by hand and throws if any is missing. onViewCreated reads the fields once to
 * fill and reveal the views, so configure has to run first. The primary button always gets
 * IndexedClickListenerAlt, while the secondary one gets IndexedClickListener only when it has a
 * label, and onDestroyView clears the binding.
 */
package app.core.actionscreen

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.databinding.FragmentUserInfoBinding
import app.ui.click.IndexedClickListener
import app.ui.click.IndexedClickListenerAlt
import com.galnobex.R
import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.core.daldalix.DaldaLixDialogFragment.SecondaryButtonListener as KycDialogListener
import views.ViewFinder

class UserInfoFragment : Fragment() {

    /**
     * Image resource id for ivIcon; stays null until configure receives a non-zero id.
     */
    private var imageRes: Int? = null
    /**
     * Strings are resolved when configure runs; a null or empty value means the matching view is
     * left as the layout declares it.
     */
    private var titleText: String? = null
    private var messageText: String? = null
    private var primaryButtonText: String? = null
    private var secondaryButtonText: String? = null
    /**
     * Read only in onViewCreated, where true changes the icon's aspect ratio.
     */
    private var squareImage = false

    /**
     * Public, and replaced on every configure call, including with null; the code here only stores
     * them.
     */
    var primaryListener: DaldaLixDialogFragment.PrimaryButtonListener? = null
    var secondaryListener: DaldaLixDialogFragment.SecondaryButtonListener? = null

    /**
     * Non-null only while the view exists; onViewCreated does nothing without it.
     */
    private var binding: FragmentUserInfoBinding? = null

    companion object {
        /**
         * Marks "no resource": configure skips ids equal to it, and onViewCreated skips an image
         * equal to it.
         */
        const val NO_VALUE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_user_info, container, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.btnPrimary

        // Lookups run in the order btnPrimary, btnSecondary, ivIcon, toolbar, tvMessage,
        // tvPrimary, tvSecondary, tvTitle, and the first null falls through to the throw below;
        // toolbar is bound but not used in onViewCreated.
        val primary = ViewFinder.findChildView(R.id.btnPrimary, rootView) as Button?
        if (primary != null) {
            id = R.id.btnSecondary
            val secondary = ViewFinder.findChildView(R.id.btnSecondary, rootView) as Button?
            if (secondary != null) {
                id = R.id.ivIcon
                val imageView = ViewFinder.findChildView(R.id.ivIcon, rootView) as ImageView?
                if (imageView != null) {
                    id = R.id.toolbar
                    val toolbar = ViewFinder.findChildView(R.id.toolbar, rootView) as Toolbar?
                    if (toolbar != null) {
                        id = R.id.tvMessage
                        val textView = ViewFinder.findChildView(R.id.tvMessage, rootView) as TextView?
                        if (textView != null) {
                            id = R.id.tvPrimary
                            val textView2 = ViewFinder.findChildView(R.id.tvPrimary, rootView) as TextView?
                            if (textView2 != null) {
                                id = R.id.tvSecondary
                                val textView3 = ViewFinder.findChildView(R.id.tvSecondary, rootView) as TextView?
                                if (textView3 != null) {
                                    id = R.id.tvTitle
                                    val textView4 = ViewFinder.findChildView(R.id.tvTitle, rootView) as TextView?
                                    if (textView4 != null) {
                                        // The cast happens only after all eight views are found,
                                        // and it throws ClassCastException if the root is not a
                                        // ConstraintLayout.
                                        val rootView2 = rootView as ConstraintLayout
                                        binding = FragmentUserInfoBinding(
                                            rootView = rootView2,
                                            btnPrimary = primary,
                                            btnSecondary = secondary,
                                            ivIcon = imageView,
                                            toolbar = toolbar,
                                            tvMessage = textView,
                                            tvPrimary = textView2,
                                            tvSecondary = textView3,
                                            tvTitle = textView4
                                        )

                                        return rootView2
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Produces a name such as package:id/tvTitle, so the exception identifies the view that
        // was not found.
        val missingId = rootView.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            if (!TextUtils.isEmpty(titleText)) {
                val title = titleText
                binding.tvTitle.text = title
                binding.tvTitle.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(messageText)) {
                    val message = messageText
                    binding.tvMessage.text = message
                    binding.tvMessage.visibility = View.VISIBLE
                }
            } else {
                // This branch runs only when titleText is empty, so tvPrimary ends up GONE here.
                val title = titleText
                if (!TextUtils.isEmpty(title)) {
                    binding.tvPrimary.text = title
                    binding.tvPrimary.visibility = View.VISIBLE
                } else {
                    binding.tvPrimary.visibility = View.GONE
                }
            }

            imageRes?.let { lottie ->
                if (lottie != NO_VALUE) {
                    binding.ivIcon.apply {
                        // Sets a static image resource, not an animation.
                        setImageResource(lottie)
                        if (squareImage) {
                            // ConstraintLayout reads "1:0.4" as width to height, so an icon 300 px
                            // wide is laid out 120 px tall; setLayoutParams is called again so the
                            // change is applied.
                            val params = layoutParams as ConstraintLayout.LayoutParams
                            params.dimensionRatio = "1:0.4"
                            setLayoutParams(params)
                        }
                    }
                }
            }

            // The primary label and visibility are set only for non-empty text, while its click
            // listener below is set regardless.
            if (!TextUtils.isEmpty(primaryButtonText)) {
                val btnText = primaryButtonText
                binding.btnPrimary.apply {
                    text = btnText
                    visibility = View.VISIBLE
                }
            }
            if (!TextUtils.isEmpty(null)) {
                binding.tvSecondary.text = null
                binding.tvSecondary.visibility = View.VISIBLE
            }
            // Attached even when no primary label was configured, so the button responds to clicks
            // whenever the layout shows it.
            binding.btnPrimary.setOnClickListener(
                IndexedClickListenerAlt(this@UserInfoFragment, 15)
            )
            // The secondary button gets its listener, label and visibility only together, when its
            // text is non-empty.
            if (!TextUtils.isEmpty(secondaryButtonText)) {
                val btnText = secondaryButtonText
                binding.btnSecondary.apply {
                    setOnClickListener(
                        IndexedClickListener(this@UserInfoFragment, 15)
                    )

                    text = btnText
                    visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so no views are held after the hierarchy is destroyed.
        binding = null
    }

    /**
     * Copies arguments into fields, skipping nulls, zero ids and empty messages, so values from an
     * earlier call remain. Both listeners are always overwritten. String ids are resolved through
     * context right away. Calls made after the view is created do not change views that are
     * already filled.
     */
    fun configure(
        imageRes: Int?,
        context: Context,
        titleRes: Int?,
        message: String?,
        primaryRes: Int?,
        secondaryRes: Int?,
        primaryListener: DaldaLixDialogFragment.PrimaryButtonListener?,
        secondaryListener: KycDialogListener?
    ){
        imageRes?.let {
            if (imageRes != NO_VALUE) {
                this.imageRes = imageRes
            }
        }

        titleRes?.let {
            if (titleRes != NO_VALUE) {
                this.titleText = context.getString(titleRes)
            }
        }

        message?.let {
            if (!TextUtils.isEmpty(message)) {
                this.messageText = message
            }
        }
        primaryRes?.let {
            if (primaryRes != NO_VALUE) {
                this.primaryButtonText = context.getString(primaryRes)
            }
        }
        secondaryRes?.let {
            if (secondaryRes != NO_VALUE) {
                this.secondaryButtonText = context.getString(secondaryRes)
            }
        }
        this.primaryListener = primaryListener
        this.secondaryListener = secondaryListener
    }
}
