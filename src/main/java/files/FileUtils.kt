package files

import java.io.File

object FileUtils {
    /** Deletes everything inside the directory, and the file or directory itself when deleteSelf is true. */
    @JvmStatic
    fun delete(file: File, deleteSelf: Boolean) {
        file.listFiles()?.forEach { delete(it, true) }
        if (deleteSelf) file.delete()
    }
}
