package app.camera.capture2

/** One capture request on its way through the image processing steps. */
open class f_2
