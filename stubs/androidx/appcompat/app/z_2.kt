// Stand-in for a merged runnable R8 put under appcompat's package; its one kind (14) drops a
// finished buffer acquisition from the encoder input's list.
package androidx.appcompat.app

import encoder.MediaEncoder

class z_2(private val target: Any?, private val argument: Any?, private val kind: Int) : Runnable {
    override fun run() {
        (target as MediaEncoder.BufferInput).acquisitions.remove(argument)
    }
}
