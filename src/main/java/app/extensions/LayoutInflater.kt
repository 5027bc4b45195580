package app.extensions

import android.view.LayoutInflater
import android.view.View

/** The inflater of the view's context, for inflating item layouts into it. */
val View.layoutInflater: LayoutInflater get() = LayoutInflater.from(context)
