/*
 * Wraps one message string for invalid-attribute errors, compared by value.
 */
package com.galnobex.communication.network.error

data class InvalidAttributesMessage(val message: String)
