package app.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/** Plain view holder of the action screen with an animation: its texts, animation and two buttons. */
class Timestamp(
    val rootView: ConstraintLayout,
    val btnPrimary: Button,
    val btnSecondary: Button,
    val ivAnim: LottieAnimationView,
    val tvPrimary: TextView,
    val tvSecondary: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
