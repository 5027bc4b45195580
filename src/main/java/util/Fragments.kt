package util

import android.view.View
import androidx.fragment.app.Fragment
import app.settings2.lazyFragmentView

/** Finds the view in the fragment's view on first read, as Fragment.lazyFragmentView does. */
fun <T : View> lazyFragmentView(fragment: Fragment, viewId: Int): Lazy<T?> = fragment.lazyFragmentView(viewId)
