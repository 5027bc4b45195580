package component

/** A part of the app that can be refreshed; a [Handler] is work handed to it. */
interface Component {
    fun refresh()

    fun interface Handler {
        fun handle()
    }
}
