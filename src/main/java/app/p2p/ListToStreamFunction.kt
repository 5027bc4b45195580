package app.p2p

import java.util.stream.Stream

/**
 * Turns a list into a stream of its elements.
 */
val ListToStreamFunction: (List<*>) -> Stream<*> = { list -> list.stream() }
