package single

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleOnSubscribe

/** A Single that runs the given source for each subscriber; T only names what the caller reads it as. */
fun <T> SourceSingle(source: SingleOnSubscribe<Any>): Single<Any> = Single.create(source)
