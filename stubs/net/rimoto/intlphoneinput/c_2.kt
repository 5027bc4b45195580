// Stand-in for IntlPhoneInput (a country code plus a phone number field) under its shortened name: parses and checks numbers with libphonenumber.
package net.rimoto.intlphoneinput

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import countrypicker.CountrySelection

open class c_2(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** Told whenever the number turns valid or invalid. */
    interface c_3 {
        fun g(valid: Boolean)
    }

    private val util = PhoneNumberUtil.getInstance()

    /** The country code shown before the number, e.g. "+359". */
    @JvmField
    val c: TextView = TextView(context)

    @JvmField
    val editField: EditText = EditText(context)

    fun getEditField(): EditText = editField

    var isEdited = false

    private var countries: List<String> = emptyList()
    private var region: String? = null
    private var validityListener: c_3? = null
    private var lastValid = false

    init {
        orientation = HORIZONTAL
        editField.inputType = EditorInfo.TYPE_CLASS_PHONE
        addView(c)
        addView(editField, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        editField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = notifyValidity()
        })
    }

    /** The countries that may be chosen, by their ISO codes (the enum names). */
    fun b(supported: List<Enum<*>>) {
        countries = supported.map { it.name }
    }

    /** Selects the country with this ISO code. */
    fun setEmptyDefault(iso: String?) {
        val code = iso?.uppercase() ?: return
        if (countries.isNotEmpty() && code !in countries) return
        selectRegion(code)
    }

    /** Fills in a number; a number in international form also selects its country. */
    fun setNumber(number: String?) {
        if (number == null) return
        val parsed = parse(number)
        if (parsed != null) {
            util.getRegionCodeForNumber(parsed)?.let { selectRegion(it) }
            editField.setText(util.getNationalSignificantNumber(parsed))
        } else {
            editField.setText(number)
        }
    }

    /** The number in E.164 form, or null while it can't be read. */
    val number: String?
        get() = parse(editField.text.toString())?.let { util.format(it, PhoneNumberUtil.PhoneNumberFormat.E164) }

    val selectedCountry: CountrySelection?
        get() = region?.let { CountrySelection(it) }

    fun isValid(): Boolean = parse(editField.text.toString())?.let { util.isValidNumber(it) } ?: false

    fun d(): Boolean = isValid()

    fun setInvalidError(invalid: Boolean) {
        editField.error = if (invalid) "!" else null
    }

    fun setOnValidityChange(listener: c_3) {
        validityListener = listener
    }

    /** Runs the action when the keyboard's Go key is pressed in the number field. */
    fun setOnKeyboardGo(action: () -> Unit) {
        editField.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_GO).also { if (it) action() }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        c.isEnabled = enabled
    }

    /** Called with the ISO code of a newly selected country. */
    open fun e(code: String) {}

    private fun selectRegion(code: String) {
        if (code == region) return
        region = code
        c.text = "+" + util.getCountryCodeForRegion(code)
        e(code)
        notifyValidity()
    }

    private fun parse(text: String): Phonenumber.PhoneNumber? =
        try {
            if (text.isBlank()) null else util.parse(text, region ?: "ZZ")
        } catch (e: NumberParseException) {
            null
        }

    private fun notifyValidity() {
        val valid = isValid()
        if (valid != lastValid) {
            lastValid = valid
            validityListener?.g(valid)
        }
    }
}
