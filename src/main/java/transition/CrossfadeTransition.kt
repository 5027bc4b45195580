/*
 * Hands an image result to a target, wrapping the target's current drawable and the new one in a
 * TransitionResult with a duration so the change can crossfade. Factory decides per request
 * whether a crossfade or an InstantTransition is used. Both the transition and its factory reject
 * durations that are not positive.
 */
package transition

import app.image.ErrorResult
import app.image.ImageRequest
import app.image.SuccessResult
import app.imagedrawable.TransitionResult
import app.imagesource.DataSource

internal class CrossfadeTransition(
    private val target: ImageTarget,
    private val request: ImageRequest,
    private val durationMillis: Int,
    private val preview: Boolean,
) : Transition {

    init {
        // require throws IllegalArgumentException for 0 or negative durations.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // The fifth argument is true for every request except a SuccessResult served from memory.
        val result = TransitionResult(
            target.getDrawable(),
            request.drawable,
            request.options.memoryCachePolicy,
            durationMillis,
            !(request is SuccessResult && request.fromMemory),
            preview,
        )

        // A request that is neither a success nor an error reaches no callback.
        when (request) {
            is SuccessResult -> target.onSuccess(result)
            is ErrorResult -> target.onError(result)
        }
    }



    /**
     * Defaults to 100 ms with preview off.
     */
    class Factory(
        private val durationMillis: Int = 100,
        private val preview: Boolean = false,
    ) : Transition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        // Results served from the memory cache are shown without a crossfade.
        override fun create(target: ImageTarget, request: ImageRequest): Transition {
            return when {
                // Errors and any other non-success requests always get the instant path.
                request !is SuccessResult -> InstantTransition(target, request)
                request.dataSource == DataSource.MEMORY_CACHE -> InstantTransition(target, request)
                else -> CrossfadeTransition(target, request, durationMillis, preview)
            }
        }

        /**
         * Factories with the same duration and preview are equal; for example, Factory() equals
         * Factory(100, false). hashCode uses the same two fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Factory &&
                durationMillis == other.durationMillis &&
                preview == other.preview
        }

        override fun hashCode() = 31 * durationMillis + preview.hashCode()
    }
}
