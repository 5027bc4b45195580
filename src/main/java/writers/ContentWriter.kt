package writers

import deferred.DeferredSingle

/**
 * Writes content for a DeferredSingle when it is subscribed: the part it adds is the value.
 */
fun interface ContentWriter {
    fun writeTo(multipartScope: DeferredSingle.MultipartScope)
}
