package databinding

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding

/** Views of the error screen: pull-to-refresh retries. */
class ErrorScreenBinding(private val root: View, val swipeRefresh: SwipeRefreshLayout) : ViewBinding {
    override fun getRoot(): View = root
}
