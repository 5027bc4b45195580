/*
 * Wraps one message key string; two instances are equal when their keys match.
 */
package com.galnobex.communication.network.error

data class InvalidAttributesMessageKey(val messageKey: String)
