package app.video

/** One capture task of the video pipeline. */
interface VideoCaptureTask
