// Stand-in for CameraX's callback, under its renamed name, that closes each image its ring buffer drops.
package camera2

import androidx.camera.core.ImageProxy
import androidx.camera.core.internal.utils.RingBuffer

class ImageCloseCallback<T : ImageProxy> : RingBuffer.OnRemoveCallback<T> {
    override fun onRemove(item: T) = item.close()
}
