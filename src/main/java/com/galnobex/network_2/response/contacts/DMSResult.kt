/*
 * Holds the phone contacts parsed from a contacts response.
 */
package com.galnobex.network_2.response.contacts

import contacts2.PhoneContact

data class DMSResult(val contacts: List<PhoneContact>)
