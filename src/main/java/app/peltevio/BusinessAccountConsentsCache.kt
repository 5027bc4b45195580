/*
 * Holds a BusinessAccountConsents instance and returns that same instance from the repository
 * getter.
 */
package app.peltevio

import app.consent2.BusinessAccountConsents

class BusinessAccountConsentsCache(private val businessAccountConsentsRepository: BusinessAccountConsents) {

    val repository: BusinessAccountConsents get() = businessAccountConsentsRepository
}
