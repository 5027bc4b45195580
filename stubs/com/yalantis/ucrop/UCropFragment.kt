// Stand-in for uCrop's UCropFragment (com.yalantis:ucrop, not served by a registry here): shows the
// picture under a crop frame of the requested aspect ratio, which the user drags; cropAndSaveImage cuts
// that rectangle out of the bitmap, writes it as JPEG to the output Uri and tells the parent fragment.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class UCropFragment : Fragment() {

    /** The crop's outcome: [mResultCode] is Activity.RESULT_OK with the output Uri in [mResultData]. */
    class UCropResult(@JvmField val mResultCode: Int, @JvmField val mResultData: Intent)

    private var cropView: CropView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val input = args.getParcelable<Uri>(EXTRA_INPUT_URI)
        val bitmap = input?.let { uri ->
            requireContext().contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream)
        }
        val ratioX = args.getFloat(EXTRA_ASPECT_RATIO_X, 0f)
        val ratioY = args.getFloat(EXTRA_ASPECT_RATIO_Y, 0f)
        val ratio = if (ratioX > 0f && ratioY > 0f) ratioX / ratioY else 0f
        return CropView(requireContext(), bitmap, ratio).also { cropView = it }
    }

    override fun onDestroyView() {
        cropView = null
        super.onDestroyView()
    }

    /** Crops the picture to the frame, saves it to the output Uri and reports to the parent. */
    fun cropAndSaveImage() {
        val args = requireArguments()
        val output = args.getParcelable<Uri>(EXTRA_OUTPUT_URI)
        val cropped = cropView?.cropped()
        val result = if (cropped != null && output != null) {
            requireContext().contentResolver.openOutputStream(output)?.use {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            UCropResult(
                Activity.RESULT_OK,
                Intent().putExtra(EXTRA_OUTPUT_URI, output)
                    .putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, cropped.width)
                    .putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.height)
            )
        } else {
            UCropResult(RESULT_ERROR, Intent())
        }
        (parentFragment as? UCropFragmentCallback ?: activity as? UCropFragmentCallback)?.onCropFinish(result)
    }

    /** The picture fitted into the view with a movable crop frame over it. */
    private class CropView(context: Context, private val bitmap: Bitmap?, private val ratio: Float) : View(context) {
        private val image = RectF()
        private val frame = RectF()
        private val dim = Paint().apply { color = Color.argb(140, 0, 0, 0) }
        private val border = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = 3f
        }
        private var lastX = 0f
        private var lastY = 0f

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            val b = bitmap ?: return
            val scale = minOf(w.toFloat() / b.width, h.toFloat() / b.height)
            val iw = b.width * scale
            val ih = b.height * scale
            image.set((w - iw) / 2, (h - ih) / 2, (w + iw) / 2, (h + ih) / 2)
            // The largest frame of the ratio inside the picture, centred.
            var fw = image.width()
            var fh = if (ratio > 0f) fw / ratio else image.height()
            if (fh > image.height()) {
                fh = image.height()
                fw = fh * ratio
            }
            frame.set(image.centerX() - fw / 2, image.centerY() - fh / 2, image.centerX() + fw / 2, image.centerY() + fh / 2)
        }

        override fun onDraw(canvas: Canvas) {
            val b = bitmap ?: return
            canvas.drawBitmap(b, null, image, null)
            canvas.drawRect(image.left, image.top, image.right, frame.top, dim)
            canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, dim)
            canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, dim)
            canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, dim)
            canvas.drawRect(frame, border)
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.x
                    lastY = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    // The frame moves with the finger but stays on the picture.
                    val dx = (event.x - lastX).coerceIn(image.left - frame.left, image.right - frame.right)
                    val dy = (event.y - lastY).coerceIn(image.top - frame.top, image.bottom - frame.bottom)
                    frame.offset(dx, dy)
                    lastX = event.x
                    lastY = event.y
                    invalidate()
                }
            }
            return true
        }

        /** The part of the bitmap under the frame, or null when there is no picture. */
        fun cropped(): Bitmap? {
            val b = bitmap ?: return null
            if (image.isEmpty) return b
            val scale = b.width / image.width()
            val r = Rect(
                ((frame.left - image.left) * scale).toInt().coerceIn(0, b.width - 1),
                ((frame.top - image.top) * scale).toInt().coerceIn(0, b.height - 1),
                ((frame.right - image.left) * scale).toInt().coerceIn(1, b.width),
                ((frame.bottom - image.top) * scale).toInt().coerceIn(1, b.height),
            )
            return Bitmap.createBitmap(b, r.left, r.top, maxOf(1, r.width()), maxOf(1, r.height()))
        }
    }

    companion object {
        const val RESULT_ERROR = 96
        const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        const val EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth"
        const val EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight"
        const val EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX"
        const val EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY"
    }
}
