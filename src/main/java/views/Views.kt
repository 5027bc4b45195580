package views

import android.view.LayoutInflater
import android.view.ViewGroup

/** A layout inflater for this parent's context. */
val ViewGroup.layoutInflater: LayoutInflater get() = LayoutInflater.from(context)
