package app.db.operation

import am.RecordFields
import am.TimestampRecord
import android.melon.com.database.core.DBHelper
import android.melon.com.database.core.execution.IDBOperation
import android.melon.com.database.dao.rewards.PendingRewardsDao
import android.melon.com.database.entity.rewards.PendingRewards
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.z_2
import app.compat2.ConfigStore
import app.compat2.ListenerHolder
import com.google.android.gms.tasks.OnFailureListener
import e2.FlowHolder
import gk0.CollectionsKt2
import il0.TypeAliasReference
import java.sql.SQLException
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.math.min
import kotlin.math.pow
import util.Iso8601Utils
import x5.OpenHelper
import app.types.AnnotationsAttribute
import app.types.AttributeAccessors
import app.types.Attributes
import y5.FrameworkOpenHelper
import yl.AppLogger

/**
 * Miscellaneous helper functions used across the application.
 */
class AppUtils : IDBOperation, OnFailureListener, OpenHelper.Factory {

    /**
     * Functional Name: [isTrackedIdAllowed].
     * Description: Checks an identifier against the configured regex patterns.
     * Functionality: A blank identifier is logged and rejected. The identifier is rejected if it matches any of
     * the given patterns; otherwise it is allowed. If evaluating the patterns fails, the exception is logged and
     * the identifier is allowed.
     * Parameters: - trackedUniqueId: The identifier to be validated. - uniqueIdRegexList: A set of regex patterns to check against the tracked identifier.
     * Returns: Boolean indicating whether the tracked identifier is allowed.
     * Side Effects: Logs blank identifiers and exceptions raised during regex validation.
     *
     * @param {String} trackedUniqueId
     * @param {Set<String>} uniqueIdRegexList
     * @returns {Boolean}
     */
    fun isTrackedIdAllowed(trackedUniqueId: String, uniqueIdRegexList: Set<String>): Boolean {
        if (trackedUniqueId.isBlank()) {
            AppLogger.log(2, { MARKED_UNIQUE_ID_EMPTY }, 2)
            return false
        }
        try {
            // Pattern.matches must match the whole identifier, not a substring. An empty pattern
            // set allows every non-blank identifier.
            return uniqueIdRegexList.none { Pattern.matches(it, trackedUniqueId) }
        } catch (exception: Exception) {
            AppLogger.logException(1, exception) { FATAL_CONFIG_ERROR }
        }
        return true
    }

    override fun execute(helper: DBHelper): Any? {
        try {
            // This returns every PendingRewards row. A SQLException gives null, so callers must
            // tell null apart from an empty list.
            return (helper.getDao(PendingRewards::class.java) as PendingRewardsDao).queryBuilder().query()
        } catch (e: SQLException) {
            return null
        }
    }

    override fun onFailure(e: Exception) {
        // Failures are ignored.
    }

    override fun create(
        appContext: OpenHelper.Configuration): OpenHelper {
        // Every configuration field is passed through unchanged.
        return FrameworkOpenHelper(
            appContext.context,
            appContext.name,
            appContext.callback,
            appContext.useNoBackupDirectory,
            appContext.allowDataLossOnRecovery
        )
    }

    companion object {

        @JvmField
        var configStore: ConfigStore? = null

        @JvmField
        var listenerHolder: ListenerHolder? = null

        @JvmField
        var flowHolder: FlowHolder? = null

        /** Properties used to read the original vector drawable. */
        @JvmField
        val vectorAttrs: IntArray = intArrayOf(
            android.R.attr.name, android.R.attr.tint, android.R.attr.height, android.R.attr.width,
            android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight
        )

        @JvmField
        val groupAttrs: IntArray = intArrayOf(
            android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY, android.R.attr.scaleX,
            android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX, android.R.attr.translateY
        )

        @JvmField
        val pathAttrs: IntArray = intArrayOf(
            android.R.attr.name,
            android.R.attr.fillColor,
            android.R.attr.pathData,
            android.R.attr.strokeColor,
            android.R.attr.strokeWidth,
            android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd,
            android.R.attr.trimPathOffset,
            android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin,
            android.R.attr.strokeMiterLimit,
            android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha,
            android.R.attr.fillType
        )

        @JvmField
        val clipPathAttrs: IntArray = intArrayOf(android.R.attr.name, android.R.attr.pathData)

        @JvmField
        val INSTANCE: AppUtils = AppUtils()

        /**
         * Returns true if the record has no field values and its RFC 3339 timestamp
         * lies at most 3 seconds before [current].
         */
        @JvmStatic
        fun isRecentTimestamp(timestamps: TimestampRecord?, current: Long): Boolean {
            if (timestamps == null) return false
            // Any non-empty field makes the record not recent, and its timestamp is never parsed.
            if (!timestamps.fields.isEmptyRecord()) return false

            val value = timestamps.timestamp
            val time: Date = try {
                var offset = 4
                val year = Iso8601Utils.parseInt(0, 4, value)
                // The separator after the year is optional, so both the basic and the extended
                // date forms parse.
                if (Iso8601Utils.checkOffset(value, 4, '-')) {
                    offset = 5
                }
                var monthEnd = offset + 2
                val month = Iso8601Utils.parseInt(offset, monthEnd, value)
                if (Iso8601Utils.checkOffset(value, monthEnd, '-')) {
                    monthEnd++
                }
                var pos = monthEnd + 2
                val day = Iso8601Utils.parseInt(monthEnd, pos, value)
                // Positions here assume fixed two-digit month and day fields.
                val hasTime = Iso8601Utils.checkOffset(value, pos, 'T')
                if (!hasTime && value.length <= pos) {
                    // Date only, in the default time zone.
                    GregorianCalendar(year, month - 1, day).time
                } else {
                    var hour = 0
                    var minutes = 0
                    var seconds = 0
                    var milliseconds = 0
                    if (hasTime) {
                        pos++
                        var hourEnd = pos + 2
                        hour = Iso8601Utils.parseInt(pos, hourEnd, value)
                        if (Iso8601Utils.checkOffset(value, hourEnd, ':')) {
                            hourEnd++
                        }
                        pos = hourEnd + 2
                        minutes = Iso8601Utils.parseInt(hourEnd, pos, value)
                        if (Iso8601Utils.checkOffset(value, pos, ':')) {
                            pos++
                        }
                        if (value.length > pos) {
                            val next = value[pos]
                            // A zone indicator right after the minutes means seconds were omitted,
                            // so they stay 0.
                            if (next != 'Z' && next != '+' && next != '-') {
                                var secondsEnd = pos + 2
                                seconds = Iso8601Utils.parseInt(pos, secondsEnd, value)
                                // Leap seconds are clamped to 59.
                                if (seconds > 59 && seconds < 63) {
                                    seconds = 59
                                }
                                if (Iso8601Utils.checkOffset(value, secondsEnd, '.')) {
                                    secondsEnd++
                                    pos = secondsEnd + 1
                                    while (true) {
                                        if (pos >= value.length) {
                                            pos = value.length
                                            break
                                        }
                                        val digit = value[pos]
                                        if (digit < '0' || digit > '9') {
                                            break
                                        }
                                        pos++
                                    }
                                    // Only the first three fraction digits are used, as milliseconds.
                                    val fractionEnd = min(pos, secondsEnd + 3)
                                    val fraction = Iso8601Utils.parseInt(secondsEnd, fractionEnd, value)
                                    // Scales the used fraction digits to milliseconds. For
                                    // example, ".5" gives 10^2 * 5 = 500, ".12" gives 10^1 * 12 =
                                    // 120, and ".123456" is cut to "123", which gives 123.
                                    milliseconds = (10.0.pow(3 - (fractionEnd - secondsEnd)) * fraction).toInt()
                                } else {
                                    pos = secondsEnd
                                }
                            }
                        }
                    }
                    // A zone indicator is required whenever a time part is present, or when
                    // anything follows the day.
                    if (value.length <= pos) {
                        throw IllegalArgumentException("No time zone indicator")
                    }
                    val indicator = value[pos]
                    var timezone: TimeZone = Iso8601Utils.TIMEZONE_UTC
                    if (indicator != 'Z') {
                        if (indicator != '+' && indicator != '-') {
                            throw IndexOutOfBoundsException("Invalid time zone indicator '$indicator'")
                        }
                        val offsetText = value.substring(pos)
                        // A zero offset keeps the UTC zone directly, without a lookup.
                        if ("+0000" != offsetText && "+00:00" != offsetText) {
                            val zoneId = "GMT$offsetText"
                            timezone = TimeZone.getTimeZone(zoneId)
                            val actualId = timezone.id
                            // TimeZone.getTimeZone falls back to GMT for an ID it cannot parse,
                            // and it writes custom offsets as "GMT+hh:mm". Comparing with and
                            // without colons accepts both "+0530" and "+05:30", while rejecting
                            // offsets that did not resolve.
                            if (actualId != zoneId && actualId.replace(":", "") != zoneId) {
                                throw IndexOutOfBoundsException(
                                    "Mismatching time zone indicator: " + zoneId +
                                        " given, resolves to " + timezone.id
                                )
                            }
                        }
                    }
                    val calendar: Calendar = GregorianCalendar(timezone)
                    // Non-lenient mode makes out-of-range fields, such as month 13 or hour 25,
                    // throw IllegalArgumentException when the time is computed, instead of rolling
                    // over. That exception is then wrapped below.
                    calendar.isLenient = false
                    calendar.set(Calendar.YEAR, year)
                    calendar.set(Calendar.MONTH, month - 1)
                    calendar.set(Calendar.DAY_OF_MONTH, day)
                    calendar.set(Calendar.HOUR_OF_DAY, hour)
                    calendar.set(Calendar.MINUTE, minutes)
                    calendar.set(Calendar.SECOND, seconds)
                    calendar.set(Calendar.MILLISECOND, milliseconds)
                    calendar.time
                }
            } catch (e: IndexOutOfBoundsException) {
                throw RuntimeException(z_2.c("Not an RFC 3339 date: ", value), e)
            } catch (e: IllegalArgumentException) {
                throw RuntimeException(z_2.c("Not an RFC 3339 date: ", value), e)
            }

            // Integer division truncates toward zero. A gap of 3999 ms gives 3, which counts as
            // recent, and 4000 ms gives 4, which does not. A timestamp after current gives a
            // negative difference, which also counts as recent.
            val diffInSeconds = (current - time.time) / 1000

            return diffInSeconds <= 3
        }

        /**
         * Functional Name: [rememberBooleanState].
         * Description: Composable helper that subscribes to an interaction source and exposes a boolean state describing the current focus status.
         * Functionality: Remembers a state initialised to false and updates it from the interactions emitted by the source.
         * Returns: A Compose state containing the latest focus flag.
         * Side Effects: Launches an effect keyed on the source that collects its interactions.
         */
        @Composable
        @JvmStatic
        fun InteractionSource.rememberBooleanState(): MutableState<Boolean> {
            val focused: MutableState<Boolean> = remember { mutableStateOf(false) }

            // A new source restarts collection, but the remembered state keeps its last value
            // until the new source emits.
            LaunchedEffect(this) {
                interactions.collect {
                    // Only focus interactions change the flag. A Focus sets it to true and an
                    // Unfocus sets it to false; other interactions, such as a press, leave it.
                    if (it is FocusInteraction.Focus) {
                        focused.value = true
                    } else if (it is FocusInteraction.Unfocus) {
                        focused.value = false
                    }
                }
            }

            return focused
        }

        @JvmStatic
        fun RecordFields?.isEmptyRecord(): Boolean {
            // A null receiver counts as empty. Otherwise all seven fields must be null or empty.
            return this?.name.isNullOrEmpty() && this?.alias.isNullOrEmpty() && this?.code.isNullOrEmpty() && this?.title.isNullOrEmpty() && this?.label.isNullOrEmpty() && this?.note.isNullOrEmpty() && this?.tags.isNullOrEmpty()
        }

        @JvmStatic
        fun Attributes.withEntry(composite: TypeAliasReference): Attributes {
            // Avoid creating new attributes if the input value is already correct.
            if (AttributeAccessors.getAnnotations(this) === composite) return this

            // Remove the existing annotations entry, if there is any.
            var match = this
            val conflict = arrayMap().get(AttributeAccessors.annotationsAccessor.index) as AnnotationsAttribute?
            if (conflict != null) {
                match = if (!isEmpty()) {
                    entryMap.filter { it != conflict }.let {
                        // When the filter removed nothing, the same instance is reused instead of
                        // a copy.
                        if (it.size != this.entryMap.size) Attributes.create(it) else this
                    }
                } else {
                    this
                }
            }

            // An empty composite returns the attributes with the old annotations entry removed and
            // nothing added.
            if (!composite.iterator().hasNext() && composite.isEmpty()) {
                return match
            }

            // Put the new annotations entry in front, unless an entry of its kind is present.
            val entry = AnnotationsAttribute(composite)
            val key = Attributes.getId(entry.key())
            // If an entry with this key is still present, the new composite is not added and match
            // is returned unchanged.
            if (match.entryMap.get(key) == null) {
                match = if (match.isEmpty()) {
                    Attributes(listOf(entry))
                } else {
                    // The new entry goes first, ahead of the existing entries.
                    Attributes.create(CollectionsKt2.prepend(entry, CollectionsKt2.toList(match)))
                }
            }
            return match
        }

        @JvmStatic
        fun TypeAliasReference.fromKey(): Attributes {
            // An empty reference maps to the shared EMPTY instance, without allocating.
            return if (isEmpty()) {
                Attributes.EMPTY
            } else {
                AnnotationsAttribute(this).let { entry ->
                    Attributes.create(listOf(entry))
                }
            }
        }

        /** Message logged when the regex configuration cannot be evaluated. */
        private const val FATAL_CONFIG_ERROR: String = "Config error in regex formatting of unique Id"

        /** Message logged when the unique ID to validate is blank. */
        private const val MARKED_UNIQUE_ID_EMPTY: String = "Cannot validate blank unique ID"
    }
}
