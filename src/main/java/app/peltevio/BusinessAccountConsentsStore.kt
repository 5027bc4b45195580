/*
 * Wraps a BusinessAccountConsents and returns that same instance from consentsRepository on each
 * read.
 */
package app.peltevio

import app.consent2.BusinessAccountConsents

class BusinessAccountConsentsStore(private val businessAccountConsentsRepository: BusinessAccountConsents) {

    val consentsRepository: BusinessAccountConsents get() = businessAccountConsentsRepository
}
