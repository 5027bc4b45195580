/*
 * Shows a loyalty card's barcode full screen at maximum brightness. In onCreate the activity
 * injects its dependencies and reads a LoyaltyCardBarcode extra. It shows the barcode's value as
 * text unless the barcode is a QR code, encodes that value to a bitmap on the io dispatcher, and
 * sets the bitmap on the main dispatcher. onResume stores the system brightness as a 0–1 fraction
 * and forces full window brightness, and onPause writes that stored fraction back.
 */
package com.galnobex.loyalty_cards.manage_card.preview

import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.binding.inflateAndBind
import app.coroutines.dispatchers.DispatcherFactory
import app.databinding.ImageTextBaseBinding
import com.galnobex.R
import com.galnobex.loyalty_cards.domain.model.BarcodeType
import com.galnobex.loyalty_cards.domain.model.toZXingFormat
import com.galnobex.loyalty_cards.scan_barcode.domain.model.LoyaltyCardBarcode
import logging.a_2
import imaging.BarcodeBitmapEncoder
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loyaltycard.preview.BarcodeSizes
import loyaltycard.preview.FullscreenBarcodeActivityBase

class FullscreenBarcodeActivity : FullscreenBarcodeActivityBase() {

    @Inject
    lateinit var barcodeEncoder: BarcodeBitmapEncoder

    @Inject
    lateinit var phyreCoroutineDispatcherProvider: DispatcherFactory

    /**
     * Set in onResume and read in onPause; it stays 0f until the first resume.
     */
    private var originalBrightness = 0f

    companion object {
        const val INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so both lateinit fields are set before the rest of
        // onCreate reads them.
        app.di2.ActivityComponentImpl.inject(this)
        super.onCreate(savedInstanceState)
        val binding = inflateAndBind(R.layout.activity_fullscreen_barcode) as ImageTextBaseBinding
        // Display bar code
        val loyaltyCardBarcode =
            intent.getParcelableExtra<LoyaltyCardBarcode>("loyalty-card-barcode")
        // With no extra nothing is shown, and with a null barcodeType only the text is set.
        loyaltyCardBarcode?.let { barcode ->
            if (barcode.barcodeType != BarcodeType.QR_CODE) {
                binding.titleText.text = barcode.displayValue
            }
            barcode.barcodeType?.let { barcodeType ->
                val size = BarcodeSizes.calculateBarcodeSize(this, barcodeType)
                lifecycleScope.launch(phyreCoroutineDispatcherProvider.main) {
                    // runCatching drops any encoder failure and leaves the image empty; a null
                    // displayValue makes withContext return null, which also sets no image.
                    runCatching {
                        withContext(phyreCoroutineDispatcherProvider.io) {
                            // Bar code image generation
                            barcodeEncoder.encode(
                                content = barcode.displayValue ?: return@withContext null,
                                format = barcode.barcodeType.toZXingFormat(),
                                width = size.width,
                                height = size.height
                            )
                        }
                    }.onSuccess { bitmap ->
                        bitmap?.let {
                            binding.logoImage.setImageBitmap(bitmap)
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Restore original brightness when leaving activity.
        window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.screenBrightness = originalBrightness
            // Reassigning attributes is what applies the changed brightness to the window.
            window.attributes = layoutParams
        }
    }

    override fun onResume() {
        super.onResume()
        // Save the current brightness level so we can set it back to the same when user leaves the activity.
        val systemBrightness = try {
            // For example, a system value of 128 becomes 128 / 255 ≈ 0.502.
            Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS)
        } catch (e: Settings.SettingNotFoundException) {
            // Falling back to -1 gives a negative fraction, which the window treats as "use the
            // default brightness".
            a_2.a.d(e)
            -1
        }
        // The system setting ranges from 0 to 255, the window attribute from 0 to 1.
        originalBrightness = systemBrightness / 255.0f

        // Sets brightness level to maximum during showing the code.
        window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            window.attributes = layoutParams
        }
    }
}
