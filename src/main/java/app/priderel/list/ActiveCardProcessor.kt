package app.priderel.list

import base.BaseFragment

/** The crop screen's base: the plain fragment base with the empty hook H the screen overrides. */
abstract class ActiveCardProcessor : BaseFragment() {
    open fun H() {
    }
}
