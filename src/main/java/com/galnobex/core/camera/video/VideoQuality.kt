package com.galnobex.core.camera.video

import androidx.camera.video.Quality

/**
 * The video qualities the capture screen records in, each a CameraX quality; the remote camera
 * config filters them out by these names.
 */
enum class VideoQuality(val quality: Quality) {
    UHD(Quality.UHD),
    FHD(Quality.FHD),
    HD(Quality.HD),
    SD(Quality.SD);

    companion object {
        /** Null for a CameraX quality that is none of these (LOWEST, HIGHEST). */
        fun fromQuality(quality: Quality): VideoQuality? = entries.firstOrNull { it.quality == quality }
    }
}
