package app.reactive

import io.reactivex.rxjava3.core.SingleSource
import kotlinx.coroutines.rx3.await

/** Suspends until the Single succeeds and returns its value; its error is thrown. */
suspend fun <T : Any> SingleSource<T>.b(): T = await()

suspend fun <T : Any> SingleSource<T>.awaitSingle(): T = await()
