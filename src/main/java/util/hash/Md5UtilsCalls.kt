package util.hash

/** String.md5Hex as the plain call its callers use. */
object Md5Utils {
    @JvmStatic
    fun md5Hex(text: String): String = text.md5Hex()
}
