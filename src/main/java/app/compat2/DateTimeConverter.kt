package app.compat2

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

/** Room converter: a LocalDateTime is stored as epoch milliseconds in UTC. */
class DateTimeConverter {
    companion object {
        @JvmStatic
        fun toTimestamp(value: LocalDateTime?): Long? = value?.toInstant(ZoneOffset.UTC)?.toEpochMilli()

        @JvmStatic
        fun toLocalDateTime(value: Long?): LocalDateTime? =
            value?.let { LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC) }
    }
}
