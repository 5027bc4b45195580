/*
 * Encodes the url into an 800 by 800 QR bitmap on the dispatcher from the fragment's provider,
 * then, back in the caller's context, shows it in the fragment's image view. Any encoding failure
 * is recorded with the crash reporter and posted as an error event, and yields no bitmap.
 */
package app.payment.qrcode

import app.viewmodel.toDispatcher
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import credit.state.ErrorValuesBuilder
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import util.hash.Md5Utils

/**
 * Encodes the URL as a QR code off the main thread and shows it in the fragment.
 */
class GenerateQrCodeJob(
    private val fragment: MakeQrCodePaymentFragment,
    private val url: String?,
) {
    suspend fun generateQrCode() {
        val bitmap = withContext(fragment.phyreDispatcherProvider.toDispatcher()) {
            // Only an MD5 hex of the url is logged, never the url itself.
            fragment.crashReporter.log("generateQRCode urlMd5=${url?.let(Md5Utils::md5Hex)}")
            if (url == null) {
                // Throws if the coroutine was cancelled, so a cancelled job stops here instead of
                // returning null.
                ensureActive()
                return@withContext null
            }
            try {
                fragment.barcodeEncoder.encode(url, BarcodeFormat.QR_CODE, 800, 800)
            } catch (ex: WriterException) {
                dp0.a_2.a.d(ex)
                fragment.crashReporter.recordException(ex)
                fragment.events.postValue(ErrorValuesBuilder().build())
                null
            } catch (e: Throwable) {
                dp0.a_2.a.d(e)
                fragment.crashReporter.recordException(e)
                fragment.events.postValue(ErrorValuesBuilder().build())
                null
            }
        }

        // Display the QR
        fragment.qrCodeImageView?.apply { setImageBitmap(bitmap ?: return) }
    }
}
