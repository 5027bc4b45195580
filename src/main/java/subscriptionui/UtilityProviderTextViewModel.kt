/*
 * Validates the text typed into a provider text field and reports whether it is valid. Each text
 * handed to textError is fed into a stream built in init and then stored as the field's user
 * input. Along the stream, the trimmed text is classified, errorText is set from the class, and
 * the field paired with its validity goes to fieldResult. The final observer is registered with
 * disposeInOnCleared.
 */
package subscriptionui

import androidx.lifecycle.map
import androidx.lifecycle.n0_2 as MutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import com.galnobex.utility_bills.domain.model.UtilityProviderTextField
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class UtilityProviderTextViewModel(
    resourceManager: ResourceProvider
) : BaseViewModel(), ResourceProvider by resourceManager {

    var textField: UtilityProviderTextField? = null
    /**
     * While pattern is null, only the empty-text rule can fail.
     */
    var pattern: Pattern? = null

    val textInput = MutableLiveData<String>()
    val textInputLive = textInput
    val textError = MutableLiveData<String>()
    val isValidLive = MutableLiveData<Boolean>()
    val isValidRead = isValidLive
    val errorText =  MutableLiveData<String>()
    val errorTextLive = errorText
    val validationState = errorTextLive.map { !it.isNullOrEmpty() }
    val fieldResult = MutableLiveData<Pair<UtilityProviderTextField, Boolean>>()
    val fieldResultLive = fieldResult

    init {
        // Debounced input is validated and the field's validity is published
        ck0.b_2<String>().apply {
            // The value of 700 milliseconds is what the stream is given before any text is
            // classified.
            val validationStates = rj0.j_2(d(700L, TimeUnit.MILLISECONDS)) { text: String ->
                val trimmedText = text.trim()
                when {
                    // The order matters: empty trimmed text is REQUIRED only while isValidLive
                    // holds true. Otherwise empty text falls through to the pattern check.
                    isValidRead.d() == true && trimmedText.isEmpty() -> {
                        ValidationState.REQUIRED
                    }
                    // The whole trimmed string must match. With pattern [0-9]{4}, " 1234 " trims
                    // to "1234" and is OK, while "12a4" is NOT_MATCHING.
                    pattern != null && !pattern!!.matcher(trimmedText).matches() -> {
                        ValidationState.NOT_MATCHING
                    }
                    else -> ValidationState.OK
                }
            }.e(fj0.a_2.a())
            val validity = rj0.j_2(validationStates) { state: ValidationState ->
                errorText.m(
                    when (state) {
                        // Both failing states set an empty string, and OK sets null.
                        ValidationState.NOT_MATCHING, ValidationState.REQUIRED -> ""
                        ValidationState.OK -> null
                    }
                )
                // Only OK yields true, and this boolean becomes the second element of the pair
                // sent to fieldResult.
                state == ValidationState.OK
            }
            val observer = mj0.h_2<Boolean> { isValid ->
                textField?.let {
                    fieldResult.m(Pair(it, isValid))
                }
            }
            validity.c(observer)
            disposeInOnCleared(observer as gj0.b_2)
        }.let {
            textError.g { input ->
                it.b(input)
                textField?.userInput = input
            }
        }
    }
}

/** The outcome of checking a text field's input: missing while required, not of the field's format, or fine. */
internal enum class ValidationState { REQUIRED, NOT_MATCHING, OK }
