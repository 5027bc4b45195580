package account

import screens.BaseView

/** Drives the account screen: the attached view and the state it renders. */
open class AccountPresenter {
    var view: BaseView? = null
    var state: Any? = null

    /** The attached view when it is of the asked type, else null. */
    inline fun <reified V : BaseView> attachedView(): V? = view as? V
}
