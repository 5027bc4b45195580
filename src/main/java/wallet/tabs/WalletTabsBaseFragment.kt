package wallet.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galnobex.GalnoBex

/**
 * A tabbed screen: the subclass inflates the layout, then sets up its tabs once the view exists.
 */
abstract class WalletTabsBaseFragment : Fragment() {

    abstract fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View

    protected abstract fun setupTabs()

    /** The screen's name for tracking; null when it has none. */
    open fun getScreenName(context: GalnoBex): String? = null

    open fun onLayoutViewCreated(layoutView: View) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onLayoutViewCreated(view)
        setupTabs()
    }
}
