/*
 * Shows the tap-to-pay loading layout with an icon that spins without end. onCreateView confirms
 * that ivLoading and tvMessage exist and binds the root with the image. onViewCreated then starts
 * the rotation on that bound image, and onDestroyView drops the binding.
 */
package app.quaneVex.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.galnobex.R
import app.databinding.IconRowBinding
import util.findChildViewById

class QuaneVexLoadingFragment : Fragment() {

    private var binding: IconRowBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_tap_to_pay_loading, container, false)
        // id names the view under check, so if ivLoading is found but tvMessage is not, the
        // exception names tvMessage.
        var id = R.id.ivLoading
        val imageView = findChildViewById<ImageView>(R.id.ivLoading, view)
        if (imageView != null) {
            id = R.id.tvMessage
            if (findChildViewById<TextView>(R.id.tvMessage, view) != null) {
                // tvMessage is only checked for presence and is not kept in the binding.
                val viewBinding = IconRowBinding(view as ConstraintLayout, imageView)
                binding = viewBinding

                return view
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the fragment holds no views once its view is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If no binding exists, no animation starts.
        val b = binding ?: return

        // Pivots at 0.5 of the view's own width and height, which is its centre. It sweeps 0 to
        // 360 degrees in 1000 ms at constant speed and repeats forever.
        val rotate = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            duration = 1000
        }
        // The animation starts at once on the bound image, and nothing in this class cancels it.
        b.icon.startAnimation(rotate)
    }
}
