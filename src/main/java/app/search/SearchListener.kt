/*
 * Combines SearchView query-text, close and click callbacks in one listener type, with a nested
 * callback for result lists, empty results and failures.
 */
package app.search

import android.view.View
import androidx.appcompat.widget.SearchView
import java.util.ArrayList

abstract interface SearchListener<T> : SearchView.OnQueryTextListener, SearchView.OnCloseListener, View.OnClickListener {
    interface ResultCallback2<T> {
        fun onResults(result: ArrayList<T>)
        fun onEmpty()
        fun onFailure()
    }
}
