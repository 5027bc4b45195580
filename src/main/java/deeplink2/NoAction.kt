/*
 * Scan result for a payload that matches no action.
 */
package deeplink2

object NoAction : QrScanResult()
