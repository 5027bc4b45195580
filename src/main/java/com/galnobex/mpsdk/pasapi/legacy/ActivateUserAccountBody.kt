/*
 * Request body that carries an encrypted activation code used to activate a user account.
 */
package com.galnobex.mpsdk.pasapi.legacy

data class ActivateUserAccountBody(
    val encryptedActivationCode: String
)
