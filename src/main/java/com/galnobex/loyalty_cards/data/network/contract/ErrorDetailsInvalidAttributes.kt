/*
 * Carries an optional validation message for each card attribute. Any of them may be null.
 */
package com.galnobex.loyalty_cards.data.network.contract

import com.galnobex.communication.network.error.InvalidAttributesMessage
import errors.ErrorMarker

@ErrorMarker
data class ErrorDetailsInvalidAttributes(val cardName: InvalidAttributesMessage?, val notes: InvalidAttributesMessage?, val codeAndCodeTypeValid: InvalidAttributesMessage?, val codeTypeValid: InvalidAttributesMessage?)
