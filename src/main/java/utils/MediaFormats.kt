package utils

/** The media kinds the app writes to files. */
object MediaFormats {
    enum class FileType { JPEG, PNG, MP4 }
}
