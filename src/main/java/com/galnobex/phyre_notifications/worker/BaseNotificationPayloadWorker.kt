/*
 * Decodes a JSON payload from the worker's input data and hands it to the subclass. doWork reads
 * the "payload" string, deserializes it with the entry point's Gson into the class returned by
 * payloadClass() on a dispatcher from DefaultDispatcherFactory, then returns whatever
 * handlePayload returns. Because doWork is final, subclasses supply only payloadClass and
 * handlePayload.
 */
package com.galnobex.phyre_notifications.worker

import android.content.Context
import androidx.work.WorkerParameters
import com.google.gson.Gson
import threading.coroutineDispatcher
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import kotlin.reflect.KClass
import kotlinx.coroutines.withContext

abstract class BaseNotificationPayloadWorker<PayloadT : Any> internal constructor(
    context: Context,
    params: WorkerParameters,
    entryPoint: PayloadEntryPoint,
) : BaseNotificationWorker(context, params, entryPoint) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so initialize() runs
     * before getGson() is called below.
     */
    init {
        entryPoint.initialize()
    }

    private val dispatcher: DispatcherFactory = DefaultDispatcherFactory.instance
    private val gson = entryPoint.getGson()

    final override suspend fun doWork(): Result {
        val payload = withContext(dispatcher.coroutineDispatcher()) {
            val payloadString = inputData.getString("payload")
            val payloadClass = payloadClass().java

            return@withContext gson.fromJson(payloadString, payloadClass)
        }

        return handlePayload(payload)
    }

    abstract suspend fun handlePayload(payload: PayloadT): Result

    abstract fun payloadClass(): KClass<PayloadT>

    interface PayloadEntryPoint : EntryPoint {
        fun getGson(): Gson

        fun initialize()
    }
}
