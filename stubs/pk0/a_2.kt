// Stand-in for Kotlin's FilesKt facade under its shortened name: the function the app calls, handed on to kotlin.io.
package pk0

import java.io.File

object a_2 {
    /** resolve(relative). */
    @JvmStatic
    fun g0(file: File, relative: String): File = file.resolve(relative)
}
