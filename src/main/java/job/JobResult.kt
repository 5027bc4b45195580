package job

import java.io.File

/** The result of a finished job: [markDone] records it, [file] is the file it wrote. */
interface JobResult {
    fun markDone()

    fun file(): File
}
