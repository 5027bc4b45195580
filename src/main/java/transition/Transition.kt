/*
 * Contract for delivering a request's result to a target. Factory picks a Transition for each
 * target and request, and NONE gives the instant one.
 */
package transition

import app.image.ImageRequest

internal interface Transition {

    fun transition()

    fun interface Factory {

        fun create(target: ImageTarget, request: ImageRequest): Transition

        companion object {
            val NONE: Factory = InstantTransition.Factory()
        }
    }
}
