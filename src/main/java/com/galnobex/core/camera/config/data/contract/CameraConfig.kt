package com.galnobex.core.camera.config.data.contract

import app.camera4.CameraFacing
import com.galnobex.core.camera.video.VideoQuality

/**
 * Remote camera settings: video qualities left out per camera, by filter key ("all-devices" or a
 * key named for a device model in [deviceModelFilters]).
 */
data class CameraConfig(
    val qualityFilters: Map<String, Map<CameraFacing, Set<VideoQuality>>>,
    val deviceModelFilters: Map<String, String>,
)
