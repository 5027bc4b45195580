/*
 * Reformats the date field binding.phoneInput as the user types. Each change strips the text to
 * its digits, pads short input from the fragment's datePattern or clamps a full entry to a real
 * calendar date, writes back the slash-separated text and places the cursor. userText holds the
 * last text written, and the shared Calendar is reused for month-length lookups. Each rewrite then
 * validates the date or clears the view model's birthDateText, and refreshes submit availability.
 */
package app.signup.profile

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.galnobex.ui.landing.userprofile.SignUpUSerProfileFragment
import java.util.Calendar

class DateTextWatcher  (
    val fragment: SignUpUSerProfileFragment,
) : TextWatcher {

    /**
     * Last text this watcher wrote back; comparing against it lets the watcher ignore the change
     * event its own setText fires.
     */
    var userText = ""
    val calendar: Calendar = Calendar.getInstance()
    /**
     * Matches every non-digit, the dot through its own alternative, so replacing matches with ""
     * leaves only digits.
     */
    val dateCharPattern = Regex("[^\\d.]|\\.")

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val binding = fragment.binding ?: return
        val phoneEditText: AppCompatEditText = binding.phoneInput
        val statusText: TextView = binding.errorText

        // Any edit drops a shown error together with the stored birth date, so validation starts
        // over.
        if (!TextUtils.isEmpty(phoneEditText.getError())) {
            binding.emailLayout.setError(null)
            SignUpUSerProfileFragment.requireViewModel(fragment).birthDateText = null
        }
        if (statusText.getCurrentTextColor() != fragment.greyColor) {
            statusText.setTextColor(fragment.greyColor)
        }

        // Reformat the typed digits as dd/MM/yyyy.
        if (s.toString() != userText) {
            var dateText: String = s.toString()
            dateText = dateCharPattern.replace(dateText, "")
            val usrDate: String = dateCharPattern.replace(userText, "")
            val length: Int = dateText.length

            // Cursor position: the digits plus one for each separator they have reached.
            var pos: Int = length
            // The loop adds at most two: two or three digits add one, four or more add two, e.g.
            // five digits give pos 7.
            var j: Int = 2
            while (j <= length && j < 6) {
                pos += 1
                j += 2
            }
            // If only a non-digit changed, such as a deleted slash, the digits match the previous
            // text and the cursor steps back one.
            if (dateText == usrDate) {
                pos -= 1
            }

            if (dateText.length < 8) {
                // Fill the missing digits from the date template.
                dateText += fragment.datePattern.substring(dateText.length)
            } else {
                // Clamp the month to 1..12, the year to 1900..2100 and the day to the month's length.
                var y = dateText.substring(0, 2).toInt()
                var m = dateText.substring(2, 4).toInt()
                var d = dateText.substring(4, 8).toInt()
                if (m < 1) {
                    m = 1
                } else if (m > 12) {
                    m = 12
                }
                // Day is set to 1 first so the lenient Calendar cannot roll an old day such as 31
                // into the next month, which would skew getActualMaximum.
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.MONTH, m - 1)
                if (d < 1900) {
                    d = 1900
                } else if (d > 2100) {
                    d = 2100
                }
                calendar.set(Calendar.YEAR, d)
                val max: Int = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                // Example: digits 31022023 give y 31, m 2, d 2023; February 2023 has 28 days, so
                // the text becomes 28/02/2023. Digits past the eighth are dropped.
                if (y > max) {
                    y = max
                }
                // After clamping d has four digits and y and m two each, so the result is always
                // eight characters.
                dateText = String.format("%02d%02d%02d", y, m, d)
            }
            dateText = String.format(
                "%s/%s/%s",
                dateText.substring(0, 2),
                dateText.substring(2, 4),
                dateText.substring(4, 8)
            )
            // No digits with unchanged input gives -1 here.
            if (pos < 0) {
                pos = 0
            }
            userText = dateText

            phoneEditText.setText(userText)
            // Clamped to the text length, e.g. nine digits give pos 11 but the text has 10
            // characters.
            phoneEditText.setSelection(if (pos >= userText.length) userText.length else pos)

            if (fragment.parseDateOfBirth() != null) {
                fragment.validateDateOfBirth()
            } else {
                SignUpUSerProfileFragment.requireViewModel(fragment).birthDateText = null
            }
            SignUpUSerProfileFragment.requireViewModel(fragment).updateSubmitEnabled()
        }
    }

    override fun afterTextChanged(s: Editable) {}
}
