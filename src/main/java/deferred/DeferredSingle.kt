package deferred

import android.net.Uri
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeObserver
import writers.ContentWriter

/**
 * Runs the writer on each subscription: the part it adds is emitted, and finish completes the
 * stream empty when no part was added.
 */
class DeferredSingle(private val writer: ContentWriter) : Maybe<Uri>() {

    interface MultipartScope {
        fun addPart(uri: Uri)

        fun finish()
    }

    override fun subscribeActual(observer: MaybeObserver<in Uri>) {
        create<Uri> { emitter ->
            writer.writeTo(object : MultipartScope {
                override fun addPart(uri: Uri) = emitter.onSuccess(uri)

                override fun finish() = emitter.onComplete()
            })
        }.subscribe(observer)
    }
}
