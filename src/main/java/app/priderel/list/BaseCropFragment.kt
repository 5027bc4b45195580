package app.priderel.list

import base.BaseFragment

/** The crop screen's base: the plain fragment base with the empty hook H the screen overrides. */
abstract class BaseCropFragment : BaseFragment() {
    open fun H() {
    }
}
