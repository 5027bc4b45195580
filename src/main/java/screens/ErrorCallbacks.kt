/*
 * Callbacks for closing and for showing a message with an optional DigitDecryptor.
 */
package screens

import crypto3.DigitDecryptor

interface ErrorCallbacks {
    fun onClose()
    fun showErrorMessage(decryptor: DigitDecryptor?, message: String?)
}
