// Stand-in for Firebase In-App Messaging (not served): its engagement event and its builder.
package eventproto

class EventsProto {
    var eventType: EventType? = null

    /** The event's bytes: the stand-in carries only its type's name. */
    fun d(): ByteArray = eventType.toString().toByteArray()

    class Builder(@JvmField val b: EventsProto) {
        fun k() {}

        fun h(): EventsProto = b
    }

    companion object {
        @JvmStatic
        fun setEventType(event: EventsProto, type: EventType) {
            event.eventType = type
        }
    }
}

enum class EventType { IMPRESSION_EVENT_TYPE, CLICK_EVENT_TYPE }

class Dismissal {
    enum class Type
}
