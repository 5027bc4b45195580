package app.databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Plain view holder of the KYC verification screen: its toolbar and two texts. */
class KycVerificationBinding(
    val rootView: ConstraintLayout,
    val toolbar: Toolbar,
    val tvPrimary: TextView,
    val tvSecondary: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
