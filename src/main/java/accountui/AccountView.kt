package accountui

import screens.BaseView

/** The account screen: renders the presenter's state. */
interface AccountView : BaseView {
    fun render(state: Any?)
}
