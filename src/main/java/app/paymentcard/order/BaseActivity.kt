package app.paymentcard.order

typealias BaseActivity = app.core.base.BaseActivity
