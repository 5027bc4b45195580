/*
 * Sealed PropertyLog branch for per-user people properties that are either set or incremented.
 */
package analytics3

sealed class PeopleLog : PropertyLog()
