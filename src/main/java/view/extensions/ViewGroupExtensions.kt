package view.extensions

import android.view.LayoutInflater
import android.view.ViewGroup

/** A layout inflater for this parent's context. */
fun ViewGroup.createInflater(): LayoutInflater = LayoutInflater.from(context)
