package scan

typealias ScanBarcodeBaseActivity = app.core.base.BaseActivity
