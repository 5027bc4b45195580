package storage

/** Options handed to a [FileEncoder]; the byte-buffer encoder reads none. */
class EncodeOptions
