// Stand-in for RecyclerView's DividerItemDecoration under its shortened name: a vertical divider whose drawable is set through a.
package androidx.recyclerview.widget

import android.content.Context
import android.graphics.drawable.Drawable

class q_2(context: Context) : DividerItemDecoration(context, VERTICAL) {
    var a: Drawable
        get() = drawable!!
        set(value) = setDrawable(value)
}
