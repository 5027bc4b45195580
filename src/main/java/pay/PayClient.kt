package pay

/** The app's pay client over the Google Pay client held by gpay.GPayClientHolder. */
class PayClient(val gPayClient: Any)
