package gpay

/** Holds the Google Pay client once it has been set up; null until then. */
object GPayClientHolder {
    @JvmStatic
    var client: Any? = null
}
