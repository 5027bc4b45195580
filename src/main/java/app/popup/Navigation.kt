/*
 * Describes where a popup leads. The Activity variant holds an Intent and start options, and
 * PopupRegistry launches it with exactly those two values.
 */
package app.popup

import android.content.Intent
import android.os.Bundle

abstract class Navigation {

    class Activity(val intent: Intent) : Navigation() {

        /**
         * Always null, since the init block sets it and no constructor parameter supplies it. Its
         * hash term is therefore always 0.
         */
        val options: Bundle?

        init {
            options = null
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Activity) {
                return false
            }
            // Intent does not override equals, so two Activity values match only when they share
            // the same Intent instance.
            if (intent != other.intent) {
                return false
            }
            if (options != other.options) {
                return false
            }
            return true
        }

        public override fun hashCode(): Int {
            var result = intent.hashCode()
            result = result * 31 + (if (options != null) options.hashCode() else 0)
            return result
        }

        public override fun toString(): String {
            return "Activity(" + "intent=" + intent + ", " + "options=" + options + ")"
        }
    }
}
