package pinrules

import pin.ui.PinKey
import pin.ui.PinNumKeyValue
import validation.OrderRule
import validation.PinValidationRule
import validation.Validator

/** A new PIN's rule as the PIN pad checks it: the result of rule, with its message when it fails. */
abstract class PinRuleValidator(private val rule: PinValidationRule) : Validator<Any> {
    override fun validate(pinValues: List<Pair<PinKey, Any>>): Validator.Result =
        when (val result = rule.validatePin(pinValues)) {
            is PinValidationRule.PinValidationResult.Error -> Validator.Result.Invalid(result.message)
            PinValidationRule.PinValidationResult.Success -> Validator.Result.Valid
        }
}

/** Rejects a PIN whose digits are all the same. */
class IdenticalDigitsRule(text: String) : PinRuleValidator(validation.IdenticalDigitsRule(text))

/** Rejects a PIN with digitsInNumericalOrder digits in a row counting up or down. */
class NumericalOrderRule(digitsInNumericalOrder: Int, text: String) :
    PinRuleValidator(OrderRule(digitsInNumericalOrder, text))

/** Accepts only the PIN entered before (the same keys in the same order). */
class MatchingPinRule(private val values: List<PinNumKeyValue>, private val text: String) : Validator<Any> {
    override fun validate(pinValues: List<Pair<PinKey, Any>>): Validator.Result =
        if (pinValues.map { it.second } == values) Validator.Result.Valid else Validator.Result.Invalid(text)
}
