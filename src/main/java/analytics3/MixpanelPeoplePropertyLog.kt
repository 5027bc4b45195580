/*
 * People property log with a set-once flag, whose hash takes the name before the value.
 */
package analytics3

data class MixpanelPeoplePropertyLog(val value: Any?, val name: String, val once: Boolean) : PeopleLog() {

    // Hash and string form take name first, ahead of the constructor order.
    override fun hashCode(): Int {
        var result = name.hashCode() * 31
        // For example, name hash h, a null value and once true give h*961 + 1, while equals is
        // still the generated one over all three fields.
        result = (result + (value?.hashCode() ?: 0)) * 31
        return result + (if (once) 1 else 0)
    }

    override fun toString(): String {
        return "MixpanelPeoplePropertyLog(name=$name, value=$value, once=$once)"
    }

    companion object {
        @JvmStatic
        fun withName(log: MixpanelPeoplePropertyLog, name: String): MixpanelPeoplePropertyLog {
            return MixpanelPeoplePropertyLog(log.value, name, log.once)
        }
    }
}
