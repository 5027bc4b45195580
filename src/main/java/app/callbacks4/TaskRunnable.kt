/*
 * Bundles a deferred call into one Runnable made of a target object, an optional argument and an
 * integer kind. run switches on the kind, casts target and argument to the types that branch
 * expects and performs one action with them. The branches cover camera session and device
 * callbacks, completing futures and resolvers, releasing an audio input, acquiring encoder input
 * buffers, swapping preview and texture surfaces, forwarding WorkManager work, dispatching player
 * events and handling received RTSP messages. run never changes the three constructor values, so
 * each instance can only ever perform the one action its kind selects. A caller must pair each
 * kind with the matching target and argument types, or run fails with a ClassCastException.
 */
package app.callbacks4

import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.melon.com.database.core.ObjectChecks
import android.net.Uri
import android.os.Build
import android.util.Pair
import android.view.Surface

import workers.ConstraintTracking as ConstraintTrackingWorker

import app.callbacks4.DispatchTask

import async.FutureChains
import audio.AudioInput
import audio.BufferProvider
import camera.DeviceStateCallbacks
import camera.SessionStateCallbacks
import compat.AudioRecordCompat
import components.DeferredSet
import concurrent.FutureBridge
import display.TextureSurfaceHolder
import androidx.camera.video.internal.encoder.InputBuffer
import encoder.MediaEncoder
import events.Event
import events.EventDispatcher
import executors.CameraExecutors
import function.ValueConsumer
import com.google.common.util.concurrent.ListenableFuture as ObservableFuture
import inject.ValueProvider
import logging.AppLogger as CameraLog
import media.MediaUtil
import playback.RendererEvents
import recording.RecordingTarget
import response.DescribeResponse
import session.DescriptionParser
import session.PlayResponse
import session.PlaybackRange
import session.TrackInfoParser
import androidx.work.impl.utils.futures.SettableFuture as SettableResult
import sqlite.SqlExecutor
import surface.OutputListener
import surface.OutputTracker
import task.CompleterTask
import text.LineJoiner
import validation.Checks
import video.RecordEvent
import video.RecordingSession
import work.WorkForwarder
import workers.WorkerFutures

import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource

import java.util.Objects

/**
 * All three fields are fixed at construction. Every kind from 0 to 28 has its own branch, and any
 * other value reaches the event-dispatch default branch at the end of run.
 */
class TaskRunnable(val target: Any?, val argument: Any?, val kind: Int) : java.lang.Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // The casts are unchecked generics or plain casts, so a mismatch shows up only when the
        // branch executes, as an exception thrown from run on whatever thread runs it.
        when (this.kind) {
            0 -> (this.target as androidx.camera.core.impl.l_2).b(this.argument as androidx.camera.core.impl.t_2?)
            // Runs the wrapped task and reports the outcome to the callback's enclosing object.
            // complete(null) is called on a normal return, and fail receives any Exception the
            // task throws. Throwables that are not Exceptions are not caught here.
            28 -> {
                val task = this.target as java.lang.Runnable
                val callback = this.argument as DispatchTask.Callback?
                try {
                    task.run()
                    (callback as DispatchTask.TaskCallback).`this$0`.complete(null)
                } catch (e: Exception) {
                    (callback as DispatchTask.TaskCallback).`this$0`.fail(e)
                }
            }
            // Delivers onConfigureFailed for the given capture session to the callback held by the
            // forwarder, on whichever thread executes this runnable.
            1 -> {
                val forwarder = this.target as SessionStateCallbacks.Forwarder
                val session = this.argument as CameraCaptureSession
                forwarder.callback.onConfigureFailed(session)
            }
            // Delivers onClosed for the given camera device to the forwarder's callback, on the
            // thread that executes this runnable.
            2 -> {
                val forwarder = this.target as DeviceStateCallbacks.Forwarder
                val device = this.argument as CameraDevice
                forwarder.callback.onClosed(device)
            }
            3 -> (this.target as CompleterTask).attach(this.argument as FutureBridge.Resolver<Any?>?)
            // The order is fixed: a() runs on the target first, then on the argument only when the
            // argument is non-null.
            4 -> {
                val first = this.target as androidx.camera.core.m_2
                val second = this.argument as androidx.camera.core.m_2?
                val staticConfig = androidx.camera.core.f_2.n
                first.a()
                if (second != null) {
                    second.a()
                }
            }
            5 -> (this.target as ValueConsumer<Any?>).accept(androidx.camera.core.c_2(4, this.argument as Surface?))
            6 -> {
                this.target as RecordingTarget
                throw NullPointerException()
            }
            // LiveData.removeObserver asserts that it runs on the main thread, so this kind must
            // be executed there.
            7 -> {
                val observable = this.target as androidx.camera.core.impl.LiveDataObservable<Any?>
                val observer = this.argument as androidx.lifecycle.Observer<androidx.camera.core.impl.LiveDataObservable.Result<Any?>>
                observable.liveData.removeObserver(observer)
            }
            // Asks the output for its surface, passing the tracker's executor and a listener bound
            // to this tracker and output. The result is stored in registrations keyed by that
            // output.
            8 -> {
                val tracker = this.target as OutputTracker
                val output = this.argument as androidx.camera.core.SurfaceOutput
                tracker.registrations.put(output, output.getSurface(tracker.executor, OutputListener(tracker, output)))
            }
            9 -> {
                ObjectChecks.checkNotNull(this.target)
                throw NullPointerException()
            }
            10 -> (this.target as RecordingSession.Active).getEventConsumer().accept(this.argument as RecordEvent?)
            // Release only acts when the input is CONFIGURED or STARTED. It clears the callback,
            // unregisters the recording callback on API 29 and later, releases the AudioRecord,
            // cleans up and marks the input RELEASED. Any other state is left untouched, yet the
            // resolver is still resolved, so a second release also succeeds.
            11 -> {
                val audioInput = this.target as AudioInput
                val completer = this.argument as FutureBridge.Resolver<Any?>
                val sampleRates = AudioInput.SAMPLE_RATES
                try {
                    when (audioInput.state) {
                        AudioInput.State.CONFIGURED, AudioInput.State.STARTED -> {
                            audioInput.setCallback(null)
                            val sdkInt = Build.VERSION.SDK_INT
                            val audioRecord = audioInput.audioRecord
                            if (sdkInt >= 29) {
                                AudioRecordCompat.unregisterCallback(audioRecord, audioInput.recordingCallback)
                            }
                            audioRecord.release()
                            audioInput.cleanUp()
                            audioInput.setState(AudioInput.State.RELEASED)
                        }
                        else -> {
                        }
                    }
                } catch (th: Throwable) {
                    // A failure during release fails the resolver and returns at once, so resolve
                    // is never attempted after fail.
                    completer.fail(th)
                    return
                }
                // resolve is wrapped as well, so an exception thrown by resolve itself is routed
                // into fail.
                try {
                    completer.resolve(null)
                } catch (th: Throwable) {
                    completer.fail(th)
                }
            }
            // Only the entry's key is used; the entry's value is ignored.
            12 -> ((this.target as Map.Entry<*, *>).key as androidx.camera.core.impl.e1_2.a_2<Any?>)
                .a(this.argument as BufferProvider.State?)
            // An input buffer is acquired for the caller only while the provider is ACTIVE.
            // INACTIVE fails the resolver with a fixed message, and any other state fails it with
            // a message naming that state.
            13 -> {
                val input = this.target as MediaEncoder.BufferInput
                val completer = this.argument as FutureBridge.Resolver<InputBuffer>
                val state = input.state
                if (state == BufferProvider.State.ACTIVE) {
                    val encoder = input.`this$0`
                    val bufferFuture = encoder.acquireInputBuffer()
                    // Links the buffer future's outcome to the caller's resolver, running directly
                    // on the completing thread.
                    FutureChains.propagate(true, bufferFuture, completer, CameraExecutors.directExecutor())
                    // If the caller cancels the resolver, a DispatchTask of kind 10 runs against
                    // this input and the same buffer future.
                    completer.addCancellationListener(DispatchTask(input, bufferFuture, 10), CameraExecutors.directExecutor())
                    // The pending acquisition is recorded on the input. The listener added next
                    // runs on the encoder's executor once the buffer future finishes.
                    input.acquisitions.add(bufferFuture)
                    bufferFuture.addListener(androidx.appcompat.app.z_2(input, bufferFuture, 14), encoder.executor)
                } else if (state == BufferProvider.State.INACTIVE) {
                    completer.fail(IllegalStateException("BufferProvider is not active."))
                } else {
                    completer.fail(IllegalStateException("Unknown state: " + input.state))
                }
            }
            // A request already held by the holder callback has d() called on it before being
            // replaced. The new request's size is then stored and the flag d reset to false.
            14 -> {
                val surfaceView = this.target as androidx.camera.view.d
                val request = this.argument as androidx.camera.core.o_2
                val holderCallback = surfaceView.f
                val previousRequest = holderCallback.b
                if (previousRequest != null) {
                    Objects.toString(previousRequest)
                    CameraLog.debug("SurfaceViewImpl")
                    holderCallback.b.d()
                }
                holderCallback.b = request
                val size = request.b
                holderCallback.a = size
                holderCallback.d = false
                // When a() returns true the branch stops. Otherwise the surface holder is fixed to
                // the request's size, so a 1920x1080 request calls setFixedSize(1920, 1080).
                if (holderCallback.a()) {
                    return
                }
                CameraLog.debug("SurfaceViewImpl")
                holderCallback.`this$0`.e.holder.setFixedSize(size.width, size.height)
            }
            // The runnable is offered to queue d, and a() follows only when the offer succeeds. A
            // refused offer throws IllegalStateException, so the runnable is never dropped without
            // notice.
            15 -> {
                val dispatchQueue = this.target as androidx.lifecycle.m_2
                val runnable = this.argument as java.lang.Runnable
                if (dispatchQueue.d.offer(runnable)) {
                    dispatchQueue.a()
                    return
                }
                throw java.lang.IllegalStateException("cannot enqueue any more runnables".toString())
            }
            16 -> {
                val executor = this.target as SqlExecutor
                val sql = this.argument as String
                throw NullPointerException()
            }
            // If the forwarder's future is already cancelled, the result is cancelled too and the
            // worker is never started. Otherwise the result follows whatever future startWork
            // returns.
            17 -> {
                val forwarder = this.target as WorkForwarder
                val result = this.argument as SettableResult<Any?>
                if (forwarder.future.isCancelled) {
                    result.cancel(true)
                    return
                }
                result.setFuture(forwarder.worker.startWork())
            }
            // Under the lock h, the outcome future j gets a Retry result when flag i is set.
            // Otherwise j is made to follow the inner future. The flag check and the setting of j
            // happen as one step relative to other code that locks h.
            18 -> {
                val constraintTrackingWorker = this.target as ConstraintTrackingWorker
                val innerFuture = this.argument as ObservableFuture<androidx.work.ListenableWorker.Result>
                synchronized(constraintTrackingWorker.h) {
                    if (constraintTrackingWorker.i) {
                        val future = constraintTrackingWorker.j
                        val marker = WorkerFutures.MARKER
                        future.set(androidx.work.ListenableWorker.Result.Retry())
                    } else {
                        constraintTrackingWorker.j.setFuture(innerFuture)
                    }
                }
            }
            // The pair's first element must be an Int, so a null or non-Int first element fails
            // the cast before l0 is called.
            19 -> {
                val listener = this.target as com.google.android.exoplayer2.u_2.a_2
                val pair = this.argument as Pair<*, *>
                listener.`this$0`.h.l0(pair.first as Int, pair.second as com.google.android.exoplayer2.source.i_2.b_2?)
            }
            // Kinds 20 and 21 use the same dispatcher type. They differ only in the argument type
            // and in which method of field b receives it.
            20 -> {
                val dispatcher = this.target as com.google.android.exoplayer2.audio.b_2.a_2
                val name = this.argument as String?
                val apiLevel = MediaUtil.API_LEVEL
                dispatcher.b.e(name)
            }
            21 -> {
                val dispatcher = this.target as com.google.android.exoplayer2.audio.b_2.a_2
                val exc = this.argument as java.lang.Exception?
                val apiLevel = MediaUtil.API_LEVEL
                dispatcher.b.s(exc)
            }
            // Here the argument is the receiver of the call, and the dispatcher only supplies its
            // fields a and b as parameters.
            22 -> {
                val eventDispatcher = this.target as com.google.android.exoplayer2.drm.b_2.a_2
                (this.argument as com.google.android.exoplayer2.drm.b_2).j0(eventDispatcher.a, eventDispatcher.b)
            }
            23 -> {
                ObjectChecks.checkNotNull(this.target)
                val adsConstant = com.google.android.exoplayer2.source.MediaSource.MediaPeriodId(Any()) // AdsMediaSource's child period id (private)
                throw NullPointerException()
            }
            // Handles one received RTSP message given as a list of lines. If the first line
            // matches statusPattern, the message is a response; otherwise it must match
            // requestPattern, or checkArgument throws. Both forms split headers from body at the
            // first empty line, and that line may not be the first line.
            24 -> {
                val listener = this.target as com.google.android.exoplayer2.source.rtsp.d.b_2
                val message = this.argument as List<String>
                val client = listener.`this$0`
                com.google.android.exoplayer2.source.rtsp.d.b(client, message)
                val requestPattern = com.google.android.exoplayer2.source.rtsp.h_2.a
                val firstLine: CharSequence = message[0]
                val statusPattern = com.google.android.exoplayer2.source.rtsp.h_2.b
                val matches = statusPattern.matcher(firstLine).matches()
                val sender = client.j
                if (matches) {
                    // Status line: a response to a request that was sent earlier
                    val matcher = statusPattern.matcher(message[0])
                    Checks.checkArgument(matcher.matches())
                    val statusText = matcher.group(1)!!
                    // Capture group 1 must hold only digits, or parseInt throws
                    // NumberFormatException.
                    val statusCode = Integer.parseInt(statusText)
                    val indexOf = message.indexOf("")
                    Checks.checkArgument(indexOf > 0)
                    val headerLines = message.subList(1, indexOf)
                    val headersBuilder = com.google.android.exoplayer2.source.rtsp.e_2.a_2()
                    headersBuilder.b(headerLines)
                    val headers = com.google.android.exoplayer2.source.rtsp.e_2(headersBuilder)
                    val body = LineJoiner(com.google.android.exoplayer2.source.rtsp.h_2.h)
                        .join(message.subList(indexOf + 1, message.size))
                    // CSeq is mandatory, since !! throws when it is absent. A response whose CSeq
                    // matches no pending request is ignored entirely.
                    val cSeq = headers.b("CSeq")!!
                    val sequence = Integer.parseInt(cSeq)
                    val pendingRequests = client.i
                    val request = pendingRequests.get(sequence)
                    if (request != null) {
                        // The request is removed before handling, so a second response with the
                        // same CSeq finds nothing and is ignored.
                        pendingRequests.remove(sequence)
                        val sessionListener = client.a
                        val method = request.method
                        try {
                            // For non-200 statuses, a 401 retries when p is set and B is still
                            // false, and 301 or 302 redirects. Every other code, including a 401
                            // that cannot retry, ends in a playback exception whose text is the
                            // method's name followed by the status.
                            if (statusCode != 200) {
                                if (statusCode != 401) {
                                    if (statusCode == 301 || statusCode == 302) {
                                        if (client.x != -1) {
                                            client.x = 0
                                        }
                                        // A redirect without a Location header reports an error to
                                        // the session listener. Otherwise m and p are recomputed
                                        // from the new URI, and a request with code 2 is sent to m
                                        // using the current session id q.
                                        val location = headers.b("Location")
                                        if (location == null) {
                                            (sessionListener as com.google.android.exoplayer2.source.rtsp.f_2.a_2)
                                                .b("Redirection without new location.", null)
                                            return
                                        }
                                        val uri = Uri.parse(location)
                                        client.m = com.google.android.exoplayer2.source.rtsp.h_2.d(uri)
                                        client.p = com.google.android.exoplayer2.source.rtsp.h_2.b(uri)
                                        val sessionUri = client.m
                                        val sessionId = client.q
                                        sender.c(sender.a(2, sessionId, com.google.common.collect.q0_2.i, sessionUri))
                                        return
                                    }
                                } else if (client.p != null && !client.B) {
                                    // Each WWW-Authenticate value is parsed in turn into u,
                                    // stopping at the first whose a field equals 2. If none
                                    // matches, the last value parsed is kept.
                                    val headerName = com.google.android.exoplayer2.source.rtsp.e_2.a("WWW-Authenticate")
                                    val all = headers.a.get(headerName)
                                    if (all.isEmpty()) {
                                        throw ParserException.createForMalformedManifest("Missing WWW-Authenticate header in a 401 response.", null)
                                    }
                                    var i = 0
                                    while (i < all.size) {
                                        val authInfo = com.google.android.exoplayer2.source.rtsp.h_2.c(all[i] as String)
                                        client.u = authInfo
                                        if (authInfo.a == 2) {
                                            break
                                        }
                                        i++
                                    }
                                    // B is set here, so a second 401 on the retried request falls
                                    // through to the playback error instead of retrying again.
                                    sender.b()
                                    client.B = true
                                    return
                                }
                                com.google.android.exoplayer2.source.rtsp.d.a(client,
                                    RtspMediaSource.RtspPlaybackException("${com.google.android.exoplayer2.source.rtsp.h_2.e(method)} $statusCode"))
                            } else {
                                // On 200, the pending request's method code selects the handling.
                                // Codes 1, 3, 7, 8, 9, 11 and 12 need nothing, and any unknown
                                // code throws IllegalStateException, which the ParserException
                                // catch below does not intercept.
                                when (method) {
                                    1, 3, 7, 8, 9, 11, 12 -> {
                                    }
                                    2 -> {
                                        listener.a(DescribeResponse(statusCode, DescriptionParser.parse(body)))
                                    }
                                    // The Public header is split at a comma with optional
                                    // following whitespace, so "OPTIONS, DESCRIBE,PLAY" gives
                                    // three parts, each converted with h_2.a. A missing header
                                    // gives an empty list.
                                    4 -> {
                                        val publicHeader = headers.b("Public")
                                        val publicMethods = if (publicHeader == null) {
                                            val emptyIterator = com.google.common.collect.u_2.b
                                            com.google.common.collect.p0_2.f
                                        } else {
                                            val builder = com.google.common.collect.u_2.a_2<Any?>()
                                            val apiLevel = MediaUtil.API_LEVEL
                                            val splitted = publicHeader.split(Regex(",\\s?"))
                                            for (part in splitted) {
                                                builder.c(com.google.android.exoplayer2.source.rtsp.h_2.a(part))
                                            }
                                            builder.f()
                                        }
                                        val supportedMethods = com.google.common.collect.u_2.r(publicMethods)
                                        // This step acts only while s is null. An empty list, or
                                        // one containing code 2, sends the follow-up request with
                                        // code 2; any other list reports "DESCRIBE not supported."
                                        // to the session listener.
                                        if (client.s == null) {
                                            if (supportedMethods.isEmpty() || supportedMethods.contains(2)) {
                                                val sessionUri = client.m
                                                val sessionId = client.q
                                                sender.c(sender.a(2, sessionId, com.google.common.collect.q0_2.i, sessionUri))
                                            } else {
                                                (sessionListener as com.google.android.exoplayer2.source.rtsp.f_2.a_2)
                                                    .b("DESCRIBE not supported.", null)
                                            }
                                        }
                                    }
                                    // checkState throws unless x is 2, then x moves to 1. The
                                    // start position F is converted to milliseconds and passed to
                                    // f only when it differs from the sentinel Long.MIN_VALUE + 1.
                                    5 -> {
                                        Checks.checkState(client.x == 2)
                                        client.x = 1
                                        client.D = false
                                        val startPosition = client.F
                                        if (startPosition != -9223372036854775807L) {
                                            client.f(MediaUtil.toMillis(startPosition))
                                        }
                                    }
                                    // A missing Range header falls back to the default range. A
                                    // missing RTP-Info header, or one that fails parsing with
                                    // ParserException, yields an empty track list instead of
                                    // failing the response.
                                    6 -> {
                                        val rangeHeader = headers.b("Range")
                                        val range = if (rangeHeader == null) PlaybackRange.DEFAULT else PlaybackRange.parse(rangeHeader)
                                        val trackInfos = try {
                                            val rtpInfo = headers.b("RTP-Info")
                                            if (rtpInfo == null) {
                                                val emptyIterator = com.google.common.collect.u_2.b
                                                com.google.common.collect.p0_2.f
                                            } else {
                                                TrackInfoParser.parse(client.m, rtpInfo)
                                            }
                                        } catch (e2: ParserException) {
                                            val emptyIterator = com.google.common.collect.u_2.b
                                            com.google.common.collect.p0_2.f
                                        }
                                        listener.b(PlayResponse(statusCode, range, trackInfos))
                                    }
                                    // Session and Transport are both mandatory, and the Session
                                    // value must match pattern d. Group 1 gives the id, and the
                                    // optional group 2 is parsed only to reject a non-integer; its
                                    // value is discarded.
                                    10 -> {
                                        val sessionHeader = headers.b("Session")
                                        val transportHeader = headers.b("Transport")
                                        if ((sessionHeader == null) || (transportHeader == null)) {
                                            throw ParserException.createForMalformedManifest("Missing mandatory session or transport header", null)
                                        }
                                        val sessionMatcher = com.google.android.exoplayer2.source.rtsp.h_2.d.matcher(sessionHeader)
                                        if (!sessionMatcher.matches()) {
                                            throw ParserException.createForMalformedManifest(sessionHeader, null)
                                        }
                                        val sessionId = sessionMatcher.group(1)!!
                                        val timeout = sessionMatcher.group(2)
                                        if (timeout != null) {
                                            try {
                                                Integer.parseInt(timeout)
                                            } catch (e3: NumberFormatException) {
                                                throw ParserException.createForMalformedManifest(sessionHeader, e3)
                                            }
                                        }
                                        // x must not be -1 here. It is then set to 1, and the id
                                        // stored in q is what later requests built from q carry,
                                        // before c() is called.
                                        Checks.checkState(client.x != -1)
                                        client.x = 1
                                        client.q = sessionId
                                        client.c()
                                    }
                                    else -> {
                                        throw IllegalStateException()
                                    }
                                }
                            }
                        } catch (e: ParserException) {
                            com.google.android.exoplayer2.source.rtsp.d.a(client, RtspMediaSource.RtspPlaybackException(e))
                        }
                    }
                } else {
                    // Request sent by the server: answered with 405
                    val requestLine: CharSequence = message[0]
                    val matcher = requestPattern.matcher(requestLine)
                    Checks.checkArgument(matcher.matches())
                    val methodName = matcher.group(1)!!
                    com.google.android.exoplayer2.source.rtsp.h_2.a(methodName)
                    val uriText = matcher.group(2)!!
                    Uri.parse(uriText)
                    val indexOf = message.indexOf("")
                    Checks.checkArgument(indexOf > 0)
                    val headerLines = message.subList(1, indexOf)
                    val headersBuilder = com.google.android.exoplayer2.source.rtsp.e_2.a_2()
                    headersBuilder.b(headerLines)
                    val headers = com.google.android.exoplayer2.source.rtsp.e_2(headersBuilder)
                    LineJoiner(com.google.android.exoplayer2.source.rtsp.h_2.h)
                        .join(message.subList(indexOf + 1, message.size))
                    val cSeq = headers.b("CSeq")!!
                    val sequence = Integer.parseInt(cSeq)
                    val senderClient = sender.`this$0`
                    // Response headers come from the client's c and q fields plus the received
                    // sequence, and they must contain CSeq.
                    val responseBuilder = com.google.android.exoplayer2.source.rtsp.e_2.a_2(senderClient.c, senderClient.q, sequence)
                    val responseHeaders = com.google.android.exoplayer2.source.rtsp.e_2(responseBuilder)
                    Checks.checkArgument(responseHeaders.b("CSeq") != null)
                    val builder = com.google.common.collect.u_2.a_2<String>()
                    // The response is serialized as the status line, then one "name: value" line
                    // per value of each header, then two empty lines. A header with two values
                    // therefore appears on two lines.
                    builder.c(MediaUtil.format("%s %s %s", "RTSP/1.0", 405, "Method Not Allowed"))
                    val headerMap = responseHeaders.a
                    val keys = headerMap.keySet()
                    val iterator = keys.iterator()
                    while (iterator.hasNext()) {
                        val name = iterator.next() as String
                        val values = headerMap.get(name)
                        for (valueIndex in 0 until values.size) {
                            builder.c(MediaUtil.format("%s: %s", name, values.get(valueIndex)))
                        }
                    }
                    builder.c("")
                    builder.c("")
                    val response = builder.f()
                    // The finished response lines are passed to the client's static b and then
                    // sent through n.
                    com.google.android.exoplayer2.source.rtsp.d.b(senderClient, response)
                    senderClient.n.b(response)
                    // The sender's next sequence a is raised to at least one past the server's
                    // CSeq; for example, a = 4 with CSeq 7 gives 8, so later requests never reuse
                    // that number.
                    sender.a = Math.max(sender.a, sequence + 1)
                }
            }
            25 -> {
                val dispatcher = this.target as RendererEvents.Dispatcher
                val name = this.argument as String?
                val apiLevel = MediaUtil.API_LEVEL
                dispatcher.listener.onReleased(name)
            }
            // Swaps in a new SurfaceTexture by wrapping it in a new Surface, storing both, and
            // telling every listener about the new surface. The previous texture and surface are
            // released only after that, so listeners have switched away before the old ones are
            // destroyed.
            26 -> {
                val holder = this.target as TextureSurfaceHolder
                val surfaceTexture = this.argument as SurfaceTexture
                val surfaceTexture2 = holder.surfaceTexture
                val surface = holder.surface
                val surface2 = Surface(surfaceTexture)
                holder.surfaceTexture = surfaceTexture
                holder.surface = surface2
                for (surfaceListener in holder.listeners) {
                    surfaceListener.onSurfaceChanged(surface2)
                }
                if (surfaceTexture2 != null) {
                    surfaceTexture2.release()
                }
                if (surface != null) {
                    surface.release()
                }
            }
            // While values is null, the provider is queued for later. Once values exists, the
            // provider is resolved immediately and its value is added. Holding the set's lock
            // makes the null check and the add one step relative to other code that locks the same
            // set.
            27 -> {
                val deferredSet = this.target as DeferredSet<Any?>
                val provider = this.argument as ValueProvider<Any?>
                synchronized(deferredSet) {
                    if (deferredSet.values == null) {
                        deferredSet.providers.add(provider)
                    } else {
                        deferredSet.values.add(provider.get())
                    }
                }
            }
            else -> {
                // The event is wrapped in an EventDelivery and handed to the dispatcher's executor
                // only while the dispatcher is active. An inactive dispatcher drops the event.
                val dispatcher = this.target as EventDispatcher
                val event = this.argument as Event?
                if (dispatcher.active) {
                    val holder = events.EventDelivery(dispatcher, event)
                    dispatcher.executor.execute(holder)
                }
            }
        }
    }
}
