/*
 * Maps a view to its parent, or null if the parent isn't a View.
 */
package androidx.activity

import android.view.View

class p_2 : (View) -> View? {

    override operator fun invoke(view: View): View? = view.parent as? View

    companion object {
        @JvmField
        val a = p_2()
    }
}
