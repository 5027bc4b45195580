/*
 * Holds the business account consent API so callers can reach its calls through one object.
 */
package app.consent2

class BusinessAccountConsents(
    val businessAccountConsentsService: BusinessAccountConsentsApi
)
