/*
 * A single-query contract for whether the device offers NFC.
 */
package device.nfc

interface NfcChecker {
    fun isAvailable(): Boolean
}
