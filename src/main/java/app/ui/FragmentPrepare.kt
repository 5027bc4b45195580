package app.ui

import androidx.fragment.app.Fragment
import fragmentutils.FragmentHelper

/** Readies the fragment's screen to be left: the keyboard goes. */
fun Fragment.prepare() = FragmentHelper.prepareForBack(this)
