// Stand-in for uCrop's UCropFragmentCallback (com.yalantis:ucrop, not served by a registry here): the crop's outcome reaches the host through it.
package com.yalantis.ucrop

/** Implemented by the fragment hosting a [UCropFragment]; told when a crop is finished. */
interface UCropFragmentCallback {
    fun onCropFinish(result: UCropFragment.UCropResult)
}
