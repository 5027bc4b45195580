package common

import localize.LocalizedActivity

/** Base of an activity that binds its layout; each subclass gives the simple name it is tracked under. */
abstract class BindingHolder : LocalizedActivity() {
    abstract fun getSimpleName(): String?
}
