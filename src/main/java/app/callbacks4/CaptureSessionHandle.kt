package app.callbacks4

/** A capture session as its state callbacks are told of it. */
interface CaptureSessionHandle
