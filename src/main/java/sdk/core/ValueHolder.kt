package sdk.core

/** Something that hands back one value; the helper compares it to the value it resolved. */
interface ValueHolder {
    fun getValue(): Any?
}
