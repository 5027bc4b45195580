/*
 * Enumerates four profile attributes: email, name, birthday and country.
 */
package domain.profile

enum class ProfileField {
    EMAIL,
    NAME,
    BIRTHDAY,
    COUNTRY
}
