/*
 * Passes the request's drawable straight to the target's success or error callback with no
 * animation; a request of any other type is ignored. Its Factory always builds one of these.
 */
package transition

import app.image.ErrorResult
import app.image.ImageRequest
import app.image.SuccessResult

internal class InstantTransition(
    private val target: ImageTarget,
    private val request: ImageRequest,
) : Transition {

    override fun transition() {
        when (request) {
            is SuccessResult -> target.onSuccess(request.drawable)
            is ErrorResult -> target.onError(request.drawable)
        }
    }



    class Factory : Transition.Factory {
        override fun create(target: ImageTarget, request: ImageRequest): Transition = InstantTransition(target, request)

        /**
         * The factory holds no state, so all instances are equal; hashCode uses the class, which
         * keeps it consistent with equals.
         */
        override fun equals(other: Any?) = other is Factory

        override fun hashCode() = javaClass.hashCode()
    }
}
