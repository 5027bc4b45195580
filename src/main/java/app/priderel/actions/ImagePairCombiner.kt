/*
 * Pairs the front and back image wrappers for saveCard, with front first. Wrappers holding null
 * are paired as they are.
 */
package app.priderel.actions

import app.reactive2.NullableWrapper

object ImagePairCombiner : Function2<NullableWrapper<*>, NullableWrapper<*>, Pair<NullableWrapper<*>, NullableWrapper<*>>> {
    override fun invoke(
        frontImage: NullableWrapper<*>,
        backImage: NullableWrapper<*>
    ): Pair<NullableWrapper<*>, NullableWrapper<*>> {
        return Pair(frontImage, backImage)
    }
}
