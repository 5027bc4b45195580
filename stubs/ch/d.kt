// Stand-in for libphonenumber's Phonemetadata.PhoneNumberDesc under its shortened name: b is its national number pattern.
package ch

import com.google.i18n.phonenumbers.Phonemetadata

typealias d = Phonemetadata.PhoneNumberDesc

val d.b: String get() = nationalNumberPattern
