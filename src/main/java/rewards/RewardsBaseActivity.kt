package rewards

import ui.BaseActivity

/** The rewards screens' base: the app's activity base with its capped font scale. */
abstract class RewardsBaseActivity : BaseActivity()
