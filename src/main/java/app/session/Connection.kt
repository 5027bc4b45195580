package app.session

/** One open connection: the channels registered on it, and the requests handed to it. */
class Connection {
    val channels = ArrayList<Channel>()
    val tracer = Tracer()

    fun registerChannel(channel: Channel) {
        channels.add(channel)
    }

    /** Keeps the labels of the steps the connection went through, in order. */
    class Tracer {
        val marks = ArrayList<String>()

        fun mark(label: String) {
            marks.add(label)
        }
    }

    companion object {
        @JvmStatic
        fun handleRequest(connection: Connection, request: Request) {
            request.handle(connection)
        }
    }
}
