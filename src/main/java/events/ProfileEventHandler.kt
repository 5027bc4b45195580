package events

/** A screen that takes the profile events its value observer passes on (field above 2). */
interface ProfileEventHandler {
    fun handle(value: Any?)
}
