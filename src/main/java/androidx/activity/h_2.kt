package androidx.activity

import android.content.Context
import android.melon.com.database.core.DBHelper
import android.melon.com.database.entity.UserEntity
import android.os.HandlerThread
import android.view.View

import androidx.lifecycle.s0_2
import androidx.lifecycle.Lifecycle as u_2
import androidx.recyclerview.widget.SnapHelper as h0_2
import androidx.work.CoroutineWorker

import androidx.camera.video.internal.audio.AudioSource

import androidx.camera.camera2.internal.SynchronizedCaptureSession

import app.callbacks5.CameraLogger as Logger

import com.google.android.exoplayer2.c0_2
import com.google.android.material.bottomappbar.BottomAppBar
import com.j256.ormlite.table.TableUtils
import com.journeyapps.barcodescanner.CameraPreview
import com.galnobex.core.daldalix.DaldaLixDialog
import com.galnobex.core.view.HorizontalItemsRecyclerView
import com.galnobex.ui.payment.digitization.ActivatePaymentsActivity
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity
import com.galnobex.ui.payment.profileverification.takevideos.TakeVerificationVideosFragment

import component.Component

import androidx.camera.video.internal.encoder.Encoder as EncoderInput

import io.intercom.android.nexus.NexusClient

import java.sql.SQLException
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import logging.AppLogger as ErrorLogger

import androidx.camera.core.processing.SurfaceEdge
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
                val obj = b as ComponentActivity.ReportFullyDrawnExecutorApi16Impl
                obj.mRunnable?.run()
                // Cleared after running, so a second run of this task finds null and does nothing.
                obj.mRunnable = null
            }

            1 -> {
                // The session's finish hook is internal to camera-camera2: its public state
                // callback is told the session closed.
                val obj = b as SynchronizedCaptureSession
                obj.stateCallback.onClosed(obj)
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
                // The edge's output is internal to camera-core: the edge's public close closes it,
                // and repeated runs close it at most once.
                val obj = b as SurfaceEdge
                obj.close()
            }
            7 -> {
                val obj = b as SurfaceInitializer
                // A retry is only valid once a request has been stored; without one this throws
                // AssertionError instead of initializing.
                val surface = obj.surfaceRequest ?: throw AssertionError("surface request is required to retry initialization.")
                obj.initialize(surface, obj.options)
            }
            8 -> {
                // The source's state is internal to camera-video: its public stop sends a started
                // source back to CONFIGURED and stops sending audio; other states are left as they are.
                val obj = b as AudioSource
                obj.stop()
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
                    obj.h.f(u_2.Event.ON_PAUSE)
                }
                // ON_STOP needs a zero and c already set, so it is never sent before an ON_PAUSE
                // has been recorded.
                if (obj.a == 0 && obj.c) {
                    obj.h.f(u_2.Event.ON_STOP)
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
                    val queryExecutor: Executor = if (inTransaction) obj.database.transactionExecutor else obj.database.queryExecutor
                    queryExecutor.execute(obj.refreshRunnable)
                }
            }
            13 -> {
                val obj = b as CoroutineWorker
                // The worker's future and job are internal to work-runtime: a stopped worker (its
                // future cancelled) is told onStopped, and the library then cancels the job.
                if (obj.isStopped) {
                    obj.onStopped();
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
                // BottomAppBar's posted layout request, on public View API.
                (b as View).requestLayout()
            }
            21 -> {
                // CameraPreview's rotation callback and rotationChanged are private: the target is
                // the preview, restarted for the new rotation.
                val preview = b as CameraPreview
                preview.pause()
                preview.resume()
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
                obj.authorizeAction()
            }
            27 -> {
                val obj = b as TakeVerificationVideosFragment
                obj.camera.open()
            }
            28 -> {
                val obj = b as ScanQrCodeFragment
                obj.linkHandled = true
            }
            // Intercom's NexusWrapper is package-private: reached through its public base, whose
            // disconnect it implements.
            else -> (b as NexusClient).disconnect()
        }
    }
}
