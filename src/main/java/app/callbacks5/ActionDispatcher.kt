/*
 * ActionDispatcher keeps two untyped values, target and extra, and casts them to whatever the
 * called interface method needs, so one class can serve as a dialog button handler, a success
 * listener, a runnable, a track-candidate factory, a future resolver and a failable supplier. Only
 * invoke and getCancellationTag read mode; the other methods ignore it. The caller must pass
 * values whose runtime types match the method that will be called, or the casts throw
 * ClassCastException. run starts a chain: it registers a CallbackDispatcher (mode 6) to log an
 * impression once the installation id arrives, and it queues one QueuedRunnable per click
 * listener.
 */
package app.callbacks5

import android.content.Context
import android.content.Intent
import android.graphics.Point

import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.x0_2

import analytics.PlaybackObserver

import cardevents.PhysicalCardOrderEvent as OrderCardEvent

import com.google.android.gms.tasks.OnSuccessListener
import com.google.common.collect.ImmutableList
import com.galnobex.payment_cards.veltanex.OrderPhysicalCardActivity


import eventproto.EventType
import eventproto.EventsProto

import executors.ExecutorProvider

import concurrent.FutureAdapter

import inappmessaging.MessageCallbacks
import inappmessaging.MetricsLogger

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import app.navigation.ActivityLauncher

import com.google.android.exoplayer2.util.ListenerSet as ListenerList

import model.DisplayedMessage
import model.MessageAction

import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.function.Failable
import org.apache.commons.lang3.function.FailableBooleanSupplier
import org.apache.commons.lang3.function.FailablePredicate

import reactive.ActionCallback

import source.FormatGroup

import tracking.Tracker

import trackselect.TrackPicker

import com.google.android.datatransport.Transport as EventTransport
import com.google.android.datatransport.Event as TransportEvent

import videocapture.StreamUpdateCallback
import androidx.camera.video.VideoCapture as VideoUseCase

import work.QueuedRunnable

/**
 * Holds two captured values and implements several callback interfaces with them; [mode] picks the
 * behaviour of the methods that serve more than one call site.
 */
class ActionDispatcher(@JvmField val target: Any?, @JvmField val extra: Any?, @JvmField val mode: Int) :
    FutureAdapter.Resolver<Any?>,
    ListenerList.Event<Any>,
    TrackPicker.Candidate.Factory<TrackPicker.VideoCandidate>,
    ActionCallback,
    OnSuccessListener<Any?>,
    com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback,
    Functions.FailableSupplier<Any?, Throwable>,
    FailableBooleanSupplier<Throwable> {
    /**
     * target must be a FailablePredicate, and extra is the value it tests; the result comes back
     * unchanged.
     */
    override fun getAsBoolean(): Boolean {
        return Failable.test(target as FailablePredicate<Any?, Throwable>?, extra)
    }

    @Throws(Throwable::class)
    override fun get(): Any? {
        // target must be a FailableFunction, and extra is its argument; anything the function
        // throws is covered by the Throwable declaration.
        return Functions.apply(target as Functions.FailableFunction<Any?, Any?, Throwable>?, extra)
    }

    /**
     * The dialog and the pressed action are not used; target must be a Context to build the
     * Intent, and extra must be the ActivityLauncher that starts it, with a null second argument.
     */
    override fun onClick(dialog: com.afollestad.materialdialogs.MaterialDialog, action: com.afollestad.materialdialogs.DialogAction) {
        val context = this.target as Context
        val activityLauncher = this.extra as ActivityLauncher
        Tracker.track(OrderCardEvent(), false)
        activityLauncher.launch(Intent(context, OrderPhysicalCardActivity::class.java), null)
    }

    /**
     * result is the installation id that a Task delivers. It is combined with the message into an
     * event, tagged as an impression, turned into bytes and sent through the metrics logger's
     * transport, which is cast to a ByteArray transport.
     */
    override fun onSuccess(result: Any?) {
        val metricsLogger = this.target as MetricsLogger
        val message = this.extra as DisplayedMessage?
        val installationId = result as String?
        val builder = metricsLogger.newEventBuilder(message, installationId)
        builder.k()
        EventsProto.setEventType(builder.b, EventType.IMPRESSION_EVENT_TYPE)
        val bytes = builder.h().d()
        (metricsLogger.transportHolder.transport as EventTransport<ByteArray>)
            .send(TransportEvent.ofData(bytes))
    }

    override fun invoke(listener: Any) {
        when (this.mode) {
            2 -> {
                listener as PlaybackObserver
            }

            else -> {
                listener as PlaybackObserver
            }
        }
    }

    /**
     * target carries the logger and message, and extra is the clicked action, which may be null.
     * Test messages skip the installation-id lookup and the "fiam_action" analytics event, but
     * click listeners are still notified.
     */
    override fun run() {
        val callbacks = this.target as MessageCallbacks
        val action = this.extra as MessageAction?
        val metricsLogger = callbacks.metricsLogger
        val message = callbacks.message
        if (!message.metadata.isTest) {
            val idTask = metricsLogger.installations.id
            // The listener runs on the metrics logger's executor only if the id task succeeds; if
            // the task fails, no impression is sent.
            val idListener = CallbackDispatcher(metricsLogger, message, 6)
            idTask.addOnSuccessListener(metricsLogger.executor, idListener)
            metricsLogger.logAnalyticsEvent(message, "fiam_action", true)
        }
        val registry = metricsLogger.listeners
        // Each click listener gets its own QueuedRunnable on the registry's executor, so this
        // method does not wait for them; an empty map queues nothing.
        for (entry in registry.clickListeners.values) {
            registry.executor.execute(QueuedRunnable(5, entry, message, action))
        }
    }

    /**
     * The first pass finds a pixel limit from the viewport. The second pass builds one candidate
     * for every format in the group and marks whether it stays within that limit. extra is indexed
     * by rendererIndex to give each renderer's support value.
     */
    override fun createTrackSelections(
        rendererIndex: Int,
        group: FormatGroup,
        formatSupport: IntArray
    ): ImmutableList<TrackPicker.VideoCandidate> {
        val constraints = this.target as TrackPicker.Constraints
        val rendererSupports = this.extra as IntArray
        val rendererSupport = rendererSupports[rendererIndex]
        val viewportWidth = constraints.viewportWidth
        // Smallest pixel count among the formats that still fill the viewport
        var maxVideoPixels = Int.MAX_VALUE
        // If either viewport side is Int.MAX_VALUE, the limit stays unbounded and every candidate
        // is marked within constraints.
        if (viewportWidth != Int.MAX_VALUE && constraints.viewportHeight != Int.MAX_VALUE) {
            val viewportHeight = constraints.viewportHeight
            for (i in 0 until group.length) {
                val format = group.formats[i]
                val formatWidth = format.B
                if (formatWidth > 0) {
                    val formatHeight = format.D
                    if (formatHeight > 0) {
                        val maxWidth: Int
                        val maxHeight: Int
                        // Turn the viewport when its orientation differs from the format's
                        if (constraints.viewportOrientationMayChange &&
                            (formatWidth > formatHeight) != (viewportWidth > viewportHeight)
                        ) {
                            maxWidth = viewportHeight
                            maxHeight = viewportWidth
                        } else {
                            maxWidth = viewportWidth
                            maxHeight = viewportHeight
                        }
                        val point: Point
                        // This fits the format's aspect ratio inside the viewport, rounding up.
                        // Example: a 1920x1080 format in a 1280x720 viewport gives 1382400 >=
                        // 1382400, so point = (1280, (1382400+1919)/1920) = (1280, 720).
                        if (formatWidth * maxHeight >= formatHeight * maxWidth) {
                            point = Point(maxWidth, (formatHeight * maxWidth + formatWidth - 1) / formatWidth)
                        } else {
                            point = Point((formatWidth * maxHeight + formatHeight - 1) / formatHeight, maxHeight)
                        }
                        val pixelCount = formatWidth * formatHeight
                        // A 2% slack lets near matches count. With point (1280, 720), the
                        // thresholds are 1254 and 705. Among the formats that reach them, the
                        // smallest pixel count wins. For example, with 1920x1080 and 1280x720 both
                        // passing, the limit becomes 921600.
                        if (formatWidth >= (point.x * 0.98f).toInt() &&
                            formatHeight >= (point.y * 0.98f).toInt() &&
                            pixelCount < maxVideoPixels
                        ) {
                            maxVideoPixels = pixelCount
                        }
                    }
                }
            }
        }
        val builder = ImmutableList.builder<TrackPicker.VideoCandidate>()
        for (i in 0 until group.length) {
            val format = group.formats[i]
            val pixelCount: Int
            // A -1 on either side means the size is unknown. Such a format is within constraints
            // only when no limit was found.
            if (format.B != -1 && format.D != -1) {
                pixelCount = format.B * format.D
            } else {
                pixelCount = -1
            }
            val isWithinMaxConstraints =
                maxVideoPixels == Int.MAX_VALUE || pixelCount != -1 && pixelCount <= maxVideoPixels
            builder.add(
                TrackPicker.VideoCandidate(
                    rendererIndex,
                    group,
                    i,
                    constraints,
                    formatSupport[i],
                    rendererSupport,
                    isWithinMaxConstraints
                )
            )
        }
        return builder.build()
    }

    /**
     * In mode 0, the completer is stored in target so outside code can finish the future, and the
     * tag is extra followed by "-cancellation".
     */
    override fun getCancellationTag(completer: FutureAdapter.Completer<Any?>): String {
        return when (mode) {
            0 -> {
                val outputRef = this.target as AtomicReference<Any?>
                val tag = this.extra as String?
                outputRef.set(completer)
                tag + "-cancellation"
            }

            else -> {
                this.target as VideoUseCase<*>
                val sessionBuilder = this.extra as SessionConfig.Builder
                val hash: Int = completer.hashCode()
                // The session config is tagged with this completer's hash under the stream-update
                // key.
                sessionBuilder.addTag("androidx.camera.video.VideoCapture.streamUpdate", hash)
                val completed = AtomicBoolean(false)
                // The same completed flag goes to both the capture callback and the cancellation
                // listener, so both see one shared state.
                val updateCallback = StreamUpdateCallback(completed, completer, sessionBuilder)
                completer.addCancellationListener(
                    x0_2(1, completed, sessionBuilder, updateCallback),
                    ExecutorProvider.direct()
                )
                sessionBuilder.addRepeatingCameraCaptureCallback(updateCallback)
                // The returned tag is the key plus the completer's hash in hex; for example, hash
                // 255 gives "androidx.camera.video.VideoCapture.streamUpdate[0xff]".
                String.format(
                    "%s[0x%x]",
                    "androidx.camera.video.VideoCapture.streamUpdate",
                    completer.hashCode()
                )
            }
        }
    }
}
