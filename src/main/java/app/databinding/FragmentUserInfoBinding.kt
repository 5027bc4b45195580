package app.databinding

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Views of fragment_user_info: the two buttons, the icon, the toolbar and the four texts. */
class FragmentUserInfoBinding(
    private val rootView: ConstraintLayout,
    val btnPrimary: Button,
    val btnSecondary: Button,
    val ivIcon: ImageView,
    val toolbar: Toolbar,
    val tvMessage: TextView,
    val tvPrimary: TextView,
    val tvSecondary: TextView,
    val tvTitle: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
