package sendfunds

import app.core.base.BaseActivity

/** The base of SendFundsActivity, which asks for nothing to be injected. */
abstract class BaseSendFundsActivity : BaseActivity()
