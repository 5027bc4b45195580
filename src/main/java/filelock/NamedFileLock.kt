package filelock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * Lock identified by a name: an in-process lock shared by all instances with the same name, optionally combined
 * with a file lock on "<name>.lck" inside the given directory.
 *
 * @property lockFile File used for the file lock, or null when no directory was given.
 */
class NamedFileLock(lockDir: File?,
                    name: String,
                    val blocking: Boolean) {

    companion object {
        /** In-process locks by name. Access should be synchronized on the map. */
        val LOCKS: MutableMap<String, Lock> = HashMap()
    }

    val threadLock = synchronized(LOCKS) {
        var result: Lock? = LOCKS[name]
        if (result == null) {
            result = ReentrantLock()
            LOCKS[name] = result
        }
        result!!
    }
    var channel: FileChannel? = null
    val lockFile: File? = if (lockDir != null) File(lockDir,
            "$name.lck") else null

    fun lock(withFileLock: Boolean) {
        threadLock.lock()
        if (withFileLock) {
            var channel: FileChannel? = null
            val file = lockFile
            try {
                if (file == null) {
                    throw IOException("No lock directory was provided.")
                }

                file.parentFile?.mkdirs()
                channel = FileOutputStream(file).channel
                channel.lock()
            } catch (e: IOException) {
                try {
                    channel?.close()
                } catch (ignored: IOException) {
                }
                channel = null
            }

            this.channel = channel
        }
    }

    fun unlock() {
        try {
            channel?.close()
        } catch (e: IOException) {
            // ignored, the thread lock is released anyway
        }

        threadLock.unlock()
    }
}
