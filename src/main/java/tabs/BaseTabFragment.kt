package tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galnobex.GalnoBex

/**
 * A tab of the home shell: the subclass gives the layout and sets up its views once it exists; a
 * non-null title becomes the activity's title.
 */
abstract class BaseTabFragment : Fragment() {

    abstract fun getTitle(context: GalnoBex): String?

    abstract fun setUpViews()

    abstract fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View

    open fun onViewCreated(layoutView: View) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        getLayoutView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getTitle(GalnoBex.instance)?.let { activity?.title = it }
        onViewCreated(view)
        setUpViews()
    }
}
