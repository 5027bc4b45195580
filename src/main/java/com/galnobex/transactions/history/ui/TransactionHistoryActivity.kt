package com.galnobex.transactions.history.ui

import app.core.base.BaseActivity

/** The transaction history screen, opened from the wallet dashboard; back closes it. */
class TransactionHistoryActivity : BaseActivity() {
    override val screenName: String?
        get() = TransactionHistoryActivity::class.simpleName
}
