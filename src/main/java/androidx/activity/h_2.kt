package androidx.activity

import android.content.Context
import android.melon.com.database.core.DBHelper
import android.melon.com.database.entity.UserEntity
import android.os.HandlerThread
import android.view.View

import androidx.lifecycle.s0_2
import androidx.lifecycle.u_2
import androidx.recyclerview.widget.SnapHelper as h0_2
import androidx.work.CoroutineWorker

import audio.AudioSource

import camera2.SynchronizedCaptureSession

import app.callbacks5.CameraLogger as Logger

import com.google.android.exoplayer2.c0_2
import com.google.android.material.bottomappbar.BottomAppBar
import com.j256.ormlite.table.TableUtils
import com.journeyapps.barcodescanner.a_2
import com.galnobex.core.daldalix.DaldaLixDialog
import com.galnobex.core.view.HorizontalItemsRecyclerView
import com.galnobex.ui.payment.digitization.ActivatePaymentsActivity
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity
import com.galnobex.ui.payment.profileverification.takevideos.TakeVerificationVideosFragment

import component.Component

import encoder.EncoderInput

import futures.AbstractFuture

import io.intercom.android.sdk.NexusWrapper

import java.sql.SQLException
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import logging.AppLogger as ErrorLogger

import processing.SurfaceEdge
import androidx.camera.core.processing.SurfaceProcessorInternal as SurfaceProcessor

import app.qrpayment.ScanQrCodeFragment

import room.TrackingLiveData

import surface.SurfaceInitializer

import tasks.CountDownTask

/**
 * Runs one of several small tasks on [b], chosen by [a].
 */
class h_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {

    /**
     * Each code casts b to the type its branch needs, so pairing a code with an object of another
     * type throws ClassCastException here.
     */
    override fun run() {
        when (a) {
            0 -> {
                val obj = b as ComponentActivity.f_2
                obj.b?.run()
                // Cleared after running, so a second run of this task finds null and does nothing.
                obj.b = null
            }

            1 -> {
                val obj = b as SynchronizedCaptureSession
                obj.onSessionFinished(obj)
            }
            2 -> {
                val obj = b as androidx.camera.core.m_2
                obj.a()
            }
            3 -> {
                val obj = b as HandlerThread
                obj.quitSafely()
            }

            4 -> {
                (b as androidx.camera.core.o_2).f.cancel(true)
            }

            5 -> {
                (b as SurfaceProcessor).release();
            }

            6 -> {
                val obj = b as SurfaceEdge
                val resourceProvider = obj.surfaceOutput
                // The null check plus clearing the field means repeated runs close the same output
                // at most once.
                if (resourceProvider != null) {
                    resourceProvider.close();
                    obj.surfaceOutput = null;
                }
            }
            7 -> {
                val obj = b as SurfaceInitializer
                // A retry is only valid once a request has been stored; without one this throws
                // AssertionError instead of initializing.
                val surface = obj.surfaceRequest ?: throw AssertionError("surface request is required to retry initialization.")
                obj.initialize(surface, obj.options)
            }
            8 -> {
                val obj = b as AudioSource
                when (obj.state) {

                    // A started source goes back to CONFIGURED and stops recording; states other
                    // than STARTED and RELEASED are left as they are.
                    AudioSource.State.STARTED -> {
                        obj.setState(AudioSource.State.CONFIGURED)
                        obj.stopRecording()
                    }

                    AudioSource.State.RELEASED -> {
                        Logger.debug("AudioSource");
                    }

                    else -> {}
                }
            }
            9 -> {
                val obj = b as EncoderInput
                obj.release()
            }
            10 -> {
                val obj = b as s0_2
                //sends ON_PAUSE and ON_STOP once the counters reached zero
                if (obj.b == 0) {
                    // c records that ON_PAUSE was sent; it is set only when b is zero.
                    obj.c = true
                    obj.h.f(u_2.a_2.ON_PAUSE)
                }
                // ON_STOP needs a zero and c already set, so it is never sent before an ON_PAUSE
                // has been recorded.
                if (obj.a == 0 && obj.c) {
                    obj.h.f(u_2.a_2.ON_STOP)
                    obj.d = true
                }
            }
            11 -> {
                val obj = b as Context
                // With core size 0 and at most one thread, the task runs on a thread made on
                // demand, and that thread ends once the queue is empty.
                ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
                    .execute { androidx.profileinstaller.ProfileInstaller.writeProfile(obj) }
            }
            12 -> {
                val obj = b as TrackingLiveData
                val isActive = obj.hasActiveObservers()
                // compareAndSet runs first, so invalid is set even with no active observers; a
                // refresh is queued only when this call flipped the flag and observers are active.
                if (obj.invalid.compareAndSet(false, true) && isActive) {
                    val inTransaction = obj.inTransaction;
                    // Inside a transaction the refresh goes to the transaction executor, otherwise
                    // to the query executor.
                    val queryExecutor: Executor = if (inTransaction) obj.database.internalTransactionExecutor else obj.database.internalQueryExecutor
                    queryExecutor.execute(obj.refreshRunnable)
                }
            }
            13 -> {
                val obj = b as CoroutineWorker
                // f is completed with null only when h holds a cancellation.
                if (obj.h.a is AbstractFuture.Cancellation) {
                    obj.f.a(null);
                }
            }
            14 -> {
                val obj = b as c0_2
                obj.c()
            }
            15 -> {
                // DefaultDrmSessionManager's preacquired reference is internal: handed on to its
                // public release, which runs at most once.
                val obj = b as com.google.android.exoplayer2.drm.DrmSessionManager.DrmSessionReference
                obj.release()
            }
            16 -> {
                val obj = b as CountDownTask
                // With pendingCount 2, the first run leaves 1 and the second reaches 0 and calls
                // complete.
                synchronized(obj.lock) {
                    if (!obj.finished) {
                        obj.pendingCount--
                        if (obj.pendingCount <= 0L) {
                            // Going below zero means more runs than expected; an
                            // IllegalStateException is stored as the failure instead of
                            // completing.
                            if (obj.pendingCount < 0L) {
                                val e = IllegalStateException()
                                synchronized(obj.lock) { obj.failure = e; }
                            } else {
                                obj.complete()
                            }
                        }
                    }
                }
            }

            17 -> {
                val obj = b as com.google.android.exoplayer2.source.m_2
                // Nothing is passed to B while a0 is true.
                if (!obj.a0) {
                    val source = obj.B
                    source.a(obj)
                }
            }
            18 -> {
                val obj = b as Component.Handler
                obj.handle()
            }
            19 -> {
                com.google.android.exoplayer2.source.rtsp.f_2.a(b as com.google.android.exoplayer2.source.rtsp.f_2)
            }
            20 -> {
                BottomAppBar.a(b as View)
            }
            21 -> {
                a_2.a((b as a_2.c).`this$0`)
            }
            22 -> {
                val obj = b as DaldaLixDialog
                // keepShowing is evaluated when the task runs, not when it was posted; the dialog
                // is dismissed only if it returns false.
                val keepShowing = obj.keepShowing.invoke()
                if (!keepShowing)
                    obj.dismiss()
            }
            23 -> {
                val obj = b as HorizontalItemsRecyclerView
                //scrolls the snap view into its place
                val snapHelper: h0_2 = obj.snapHelper
                val layoutManager = obj.horizontalLayoutManager
                val view = snapHelper.findSnapView(layoutManager)
                if (view != null) {
                    // Element 0 of the returned pair scrolls horizontally and element 1
                    // vertically; a null pair means no scroll.
                    obj.snapHelper.calculateDistanceToFinalSnap(layoutManager, view)?.let {
                        obj.scrollBy(it[0], it[1])
                    }
                }
            }
            24 -> {
                val obj = b as DBHelper
                //clears the whole table
                try {
                    TableUtils.clearTable(obj.connectionSource, UserEntity::class.java)

                } catch (e: SQLException) {
                    // The exception is logged and not rethrown, so a failed clear leaves the rows
                    // and the caller is not told.
                    ErrorLogger.log(e)
                }
            }
            25 -> {
                val obj = b as ActivatePaymentsActivity
                obj.finish()

            }
            26 -> {
                val obj = b as SendMoneyActivity
                obj.runPendingAction()
            }
            27 -> {
                val obj = b as TakeVerificationVideosFragment
                obj.cameraController().open()
            }
            28 -> {
                val obj = b as ScanQrCodeFragment
                obj.linkHandled = true
            }
            else -> NexusWrapper.b(b as NexusWrapper)
        }
    }
}
