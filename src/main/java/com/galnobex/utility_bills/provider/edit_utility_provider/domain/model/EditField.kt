/*
 * Models edit-screen fields: fixed name/value InfoField pairs and an Alias whose value is mutable
 * and optionally set through the secondary constructor.
 */
package com.galnobex.utility_bills.provider.edit_utility_provider.domain.model

sealed class EditField {
    abstract val name: String?
    abstract val value: String?

    data class InfoField(override val name: String, override val value: String) : EditField()
    data class Alias(override val name: String?) : EditField() {
        // Declared in the body, so equals, hashCode, toString and copy ignore it.
        override var value: String? = null

        constructor(name: String?, value: String?) : this(name) {
            this.value = value
        }
    }
}
