/*
 * Turns a contact into its E.164 number plus a semicolon, e.g. "+15550100" becomes "+15550100;",
 * for SMS recipient lists.
 */
package app.referral

import contacts2.PhoneContact

class ContactIdMapper : Function1<PhoneContact, String> {
    override fun invoke(it: PhoneContact): String {
        val sb = StringBuilder()
        sb.append(it.e164Number)
        sb.append(";")
        return sb.toString()
    }

    companion object {
        @JvmField
        val INSTANCE = ContactIdMapper()
    }
}
