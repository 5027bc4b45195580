package screens

/** A screen a presenter drives; reset clears what it shows. */
interface BaseView {
    fun reset()
}
