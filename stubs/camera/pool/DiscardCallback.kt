// Stand-in for CameraX's RingBuffer.OnRemoveCallback under its renamed name: it is the real interface (onRemove is told of each entry the pool drops).
package camera.pool

import androidx.camera.core.internal.utils.RingBuffer

interface DiscardCallback<T> : RingBuffer.OnRemoveCallback<T>
