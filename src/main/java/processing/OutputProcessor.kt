package processing

import androidx.camera.core.impl.f0_2

/** A capture processor that writes the final output images. */
interface OutputProcessor : f0_2
