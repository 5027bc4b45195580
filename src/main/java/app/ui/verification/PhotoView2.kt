package app.ui.verification

import android.content.Intent
import app.core.mvp.Presenter

/** Presenter of the needed-documents screen: profile country, address match, camera permission and support. */
interface PhotoView2 : Presenter {
    fun showCamera()
    fun showGallery()
    fun dismiss()
    fun onResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun showReview()
    fun showPreview()
    fun onBackPressed(): Boolean
    fun onPermissionResult(grantResults: IntArray, requestCode: Int, shouldShowRequestPermissionRationale: Boolean)
    fun showRetake()
}
