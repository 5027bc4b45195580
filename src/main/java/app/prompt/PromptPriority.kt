/*
 * Orders priorities by their wrapped Int, so priority 2 compares greater than 1.
 */
package app.prompt

@JvmInline
value class PromptPriority(val value: Int) : Comparable<PromptPriority> {
    override fun compareTo(other: PromptPriority): Int {
        return value.compareTo(other.value)
    }
}
