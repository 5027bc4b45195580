package app.session

/** A request run on the connection it was handed to. */
fun interface Request {
    fun handle(connection: Connection)
}
