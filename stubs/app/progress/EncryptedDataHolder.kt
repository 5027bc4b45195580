// Stand-in for the Facebook SDK's per-request progress under another name (SDK not on the class path): the bytes written for one request; the GraphRequest stand-in has no progress callback, so a report only moves lastReportedBytes.
package app.progress

class EncryptedDataHolder(val maxBytes: Long, val callbackThreshold: Long) {
    var bytesWritten: Long = 0
    var lastReportedBytes: Long = 0

    fun notifyListeners() {
        lastReportedBytes = bytesWritten
    }
}
