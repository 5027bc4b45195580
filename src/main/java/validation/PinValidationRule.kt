package validation

import pin.ui.PinKey

/** A rule a new PIN must pass; the PIN is given as the pressed keys in order. */
interface PinValidationRule {
    fun validatePin(pin: List<Pair<PinKey, Any?>>): PinValidationResult

    sealed class PinValidationResult {
        object Success : PinValidationResult()
        data class Error(val message: String) : PinValidationResult()
    }
}

/** The digit a number key stands for (NUM_KEY_7 gives 7). */
private fun PinKey.digit(): Int? = name.last().digitToIntOrNull()

/** Rejects a PIN whose digits are all the same, such as 1111. */
class IdenticalDigitsRule(private val message: String) : PinValidationRule {
    override fun validatePin(pin: List<Pair<PinKey, Any?>>): PinValidationRule.PinValidationResult {
        val digits = pin.map { it.first.digit() }
        return if (digits.size > 1 && digits.distinct().size == 1) PinValidationRule.PinValidationResult.Error(message)
        else PinValidationRule.PinValidationResult.Success
    }
}

/**
 * Rejects a PIN holding patternLength digits in a row that count up or down by one, such as 123 or
 * 987 for a length of 3.
 */
class OrderRule(private val patternLength: Int, private val message: String) : PinValidationRule {
    override fun validatePin(pin: List<Pair<PinKey, Any?>>): PinValidationRule.PinValidationResult {
        val digits = pin.map { it.first.digit() }
        val inOrder = digits.windowed(patternLength).any { run ->
            run.none { it == null } && (run.zipWithNext().all { (a, b) -> b!! - a!! == 1 } || run.zipWithNext().all { (a, b) -> a!! - b!! == 1 })
        }
        return if (inOrder) PinValidationRule.PinValidationResult.Error(message) else PinValidationRule.PinValidationResult.Success
    }
}
