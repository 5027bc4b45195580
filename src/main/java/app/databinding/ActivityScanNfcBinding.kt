package app.databinding

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding

/** Views of activity_nfc: the NFC art, the no-NFC notice, the put-card text and the toolbar. */
class ActivityScanNfcBinding(
    private val rootView: RelativeLayout,
    val imageNfc: ImageView,
    val noNfc: TextView,
    val putCardContent: TextView,
    val toolbar: Toolbar,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
