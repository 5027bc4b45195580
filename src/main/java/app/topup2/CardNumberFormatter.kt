/*
 * Reformats an Editable after each change. It strips spaces, rebuilds the text with a space before
 * every fourth character, caches that text and writes it back. Writing back calls afterTextChanged
 * again, and the comparison with the cached buffer makes that second call stop.
 */
package app.topup2

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import app.settings2.ViewExtensions
import java.nio.CharBuffer
import java.util.Arrays

// Formats the entered card number in groups of four digits separated by spaces.
internal class CardNumberFormatter(private val maxDigits: Int) : TextWatcher {

    /**
     * Last formatted text. It stays null until the first input within maxDigits, so over-long
     * first input is left unchanged.
     */
    private var formattedBuffer: CharBuffer? = null

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // Equal byte forms mean this call comes from the replace below; skipping it prevents
        // endless reformatting.
        if (formattedBuffer == null || !Arrays.equals(
                ViewExtensions.toByteArray(s),
                ViewExtensions.toByteArray(formattedBuffer!!)
            )
        ) {

            var length = 0

            // Counts every non-space character, not only digits.
            for (i in 0 until s.length) {
                if (s[i] != ' ') {
                    ++length
                }
            }

            val digits = CharArray(length)
            var digitIndex = 0

            for (i in 0 until s.length) {
                if (s[i] != ' ') {
                    digits[digitIndex++] = s[i]
                }
            }

            // Too many digits: the previously formatted text is restored below.
            if (length <= maxDigits) {

                var formattedLength = 0

                // Adds one separator per full group after the first, so formattedLength = length +
                // (length - 1) / 4. For example, 10 digits give 12 characters: "1234 5678 90".
                for (i in 0 until length) {
                    if (i % 4 == 0 && i > 0) {
                        ++formattedLength
                    }
                    ++formattedLength
                }

                val formattedNumber = CharArray(formattedLength)
                var fmtIndex = 0

                for (i in 0 until length) {
                    if (i % 4 == 0 && i > 0) {
                        formattedNumber[fmtIndex++] = ' '
                    }
                    formattedNumber[fmtIndex++] = digits[i]
                }

                formattedBuffer = CharBuffer.wrap(formattedNumber)
                // Removes every InputFilter on the Editable before the replace, so none of them
                // changes the spaced text.
                s.filters = arrayOf<InputFilter>()
            }

            // When length exceeds maxDigits, this rewrites the previous cached text, which drops
            // the extra input.
            formattedBuffer?.let {
                s.replace(0, s.length, it, 0, it.length)
            }
        }
    }
}
