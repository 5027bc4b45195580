// Stand-in for CameraX's callback, under its renamed name, that closes each image its ring buffer drops.
package camera2

import androidx.camera.core.ImageProxy
import camera.pool.DiscardCallback

class ImageCloseCallback<T : ImageProxy> : DiscardCallback<T> {
    override fun onRemove(item: T) = item.close()
}
