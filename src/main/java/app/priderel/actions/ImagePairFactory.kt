/*
 * Joins a front and a back image wrapper into a pair, front first, the order that
 * CreateCardRequestFunction destructures.
 */
package app.priderel.actions

import app.reactive2.NullableWrapper

object ImagePairFactory :
    Function2<NullableWrapper<*>, NullableWrapper<*>, Pair<NullableWrapper<*>, NullableWrapper<*>>> {

    override fun invoke(
        frontImage: NullableWrapper<*>,
        backImage: NullableWrapper<*>
    ): Pair<NullableWrapper<*>, NullableWrapper<*>> = Pair(frontImage, backImage)

}
