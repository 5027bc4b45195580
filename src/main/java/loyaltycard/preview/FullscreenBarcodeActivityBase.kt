package loyaltycard.preview

/** The fullscreen barcode screen's base: the app's base activity, its objects set by the screen's injector. */
abstract class FullscreenBarcodeActivityBase : app.core.base.BaseActivity()
