package com.galnobex.core.camera.video

/** Where a recording goes when the capture screen starts one. */
sealed class VideoCaptureOutput {
    /** Recorded into this file. */
    data class File(val file: java.io.File) : VideoCaptureOutput()
}
