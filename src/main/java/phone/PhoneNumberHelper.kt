package phone

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

/** Splits stored phone numbers into dial code and national number for the form fields. */
object PhoneNumberHelper {
    val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    /** Pair of code and the rest of number when number starts with code, else null. */
    fun splitPhoneNumber(number: String, code: String): Pair<String, String>? =
        if (number.startsWith(code)) Pair(code, number.removePrefix(code)) else null

    /** Dial code ("+44") and national number of number read under code's region, or null when it does not parse. */
    fun findCountry(number: String, code: String): Pair<String, String>? = try {
        val region = phoneNumberUtil.getRegionCodeForCountryCode(code.removePrefix("+").toInt())
        val parsed = phoneNumberUtil.parse(number, region)
        Pair("+" + parsed.countryCode, phoneNumberUtil.getNationalSignificantNumber(parsed))
    } catch (e: NumberParseException) {
        null
    }
}
