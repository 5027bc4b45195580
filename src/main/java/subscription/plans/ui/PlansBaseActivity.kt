package subscription.plans.ui

import ui.BaseActivity

/** The plans screen's base: the app's activity base; the screen gives the tag it logs under. */
abstract class PlansBaseActivity : BaseActivity() {
    abstract fun getTag(): String
}
