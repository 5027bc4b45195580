package app.callbacks4

/** A camera capture session the camera opens and releases. */
interface CaptureSessionInterface
