// Stand-in for Coil's hardware-bitmap service under a shortened name: whether a hardware bitmap may be used.
package bitmaps

import sizes.CacheRequest

interface HardwareBitmapPolicy {
    fun hasCacheSpace(): Boolean
    fun isLargeRequest(request: CacheRequest): Boolean
}
