package dialogs

import android.content.Context
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDialog

/** A progress indicator that blocks the screen until it is dismissed. */
class ProgressDialog(context: Context) : AppCompatDialog(context) {
    init {
        setCancelable(false)
        setContentView(ProgressBar(context), ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
