package app.surface

import androidx.camera.core.c_2

/** Told how a surface it provided was used. */
fun interface SurfaceConsumer {
    fun accept(result: c_2)
}
