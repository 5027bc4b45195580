package topup

import app.core.base.BaseActivity

/** The base of TopUpInfoFreeUserActivity, which asks for nothing to be injected. */
abstract class TopUpBaseActivity : BaseActivity()
