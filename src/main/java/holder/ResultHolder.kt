package holder

/** Holds a result; [unwrap] gives the value held. */
interface ResultHolder {
    fun unwrap(): Any?
}
