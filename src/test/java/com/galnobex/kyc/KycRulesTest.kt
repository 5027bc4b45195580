package com.galnobex.kyc

import android.os.Bundle
import android.os.Parcel
import app.either2.Either
import app.kyc.session.KycSessionFileManager
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.kyc.documents_scan.domain.KYCDocumentSide
import com.galnobex.kyc.documents_scan.domain.KYCVideoDocumentType
import errors.NetworkError
import java.io.File
import kyc.KycVerificationResultHandler
import app.di2.AppComponent
import com.galnobex.GalnoBex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import com.galnobex.start.StandInApp
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Rules the identity verification rests on: the scan session of the captured documents, and the verification gate's outcomes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class KycRulesTest {
    /** Files go to the documents of the session, in scan order; unknown ids are ignored; the session survives a saved state. */
    @Test
    fun scanSessionKeepsItsDocumentsAcrossSavedState() {
        val manager = KycSessionFileManager()
        // A linkedMapOf keeps insertion order, which the key-order assertion below relies on.
        manager.setScannedDocuments(linkedMapOf<String, KYCVideoDocumentType>(
            "front" to KYCVideoDocumentType.ID(KYCDocumentSide.FRONT), "selfie" to KYCVideoDocumentType.Selfie))
        manager.registerFile("selfie", "/tmp/selfie.mp4")
        // "unknown" was never scanned; the test expects it to be dropped without error and to add
        // no entry.
        manager.registerFile("unknown", "/tmp/other.mp4")

        val session = manager.getScanSession()!!
        assertEquals(listOf("front", "selfie"), session.idDocumentFileMap.keys.toList())
        // "front" has an entry even though no file was registered for it, and that entry's file is
        // null.
        assertNull(session.idDocumentFileMap["front"]!!.file)
        assertEquals(File("/tmp/selfie.mp4"), session.idDocumentFileMap["selfie"]!!.file)

        val saved = Bundle().also(manager::onSaveInstanceState)
        // Writing the Bundle to a Parcel and reading it back makes the restore work on an
        // unparcelled copy rather than the same object. The test class's loader is set so the
        // session classes inside it can be found.
        val parcel = Parcel.obtain()
        saved.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = KycRulesTest::class.java.classLoader }
        parcel.recycle()
        val restored = KycSessionFileManager().apply { restoreState(read) }
        // The comparison uses the session type's equals, so the restored map has to match the
        // original entry by entry.
        assertEquals(session, restored.getScanSession())

        manager.resetScan()
        assertNull(manager.getScanSession())
    }

    @Test(expected = IllegalStateException::class)
    fun registeringAFileWithoutASessionFails() {
        // A fresh manager has no scanned documents, so registering any file must throw
        // IllegalStateException.
        KycSessionFileManager().registerFile("front", "/tmp/front.mp4")
    }

    /**
     * Only the status varies; every other KYCInfo argument is held fixed across the cases.
     */
    private fun info(status: KYCStatus) = KYCInfo(status, false, true, true, null, null, null, false, null)

    /** Verified hands on the action, an unfinished verification cancels, a failed read refreshes, a failed call is an error. */
    @Test
    fun verificationGateRoutesEachOutcome() {
        val checker = KYCVerificationChecker((GalnoBex.instance.component as AppComponent).verificationStatusService.get())
        val onVerified = {}
        // The handler is invoked with a nested Either. An outer Left is a failed call, and an
        // inner Left is a failed status read.
        val handler = KycVerificationResultHandler(checker, onVerified)

        handler(Either.Right(Either.Right(info(KYCStatus.VERIFIED))))
        // The test expects the very same lambda instance in failureEvent, which is why it checks
        // identity with assertSame.
        assertSame(onVerified, checker.failureEvent.value)

        handler(Either.Right(Either.Right(info(KYCStatus.VERIFICATION_REQUESTED))))
        // A requested but unfinished verification sets only cancelEvent; refreshEvent stays unset.
        assertEquals(Unit, checker.cancelEvent.value)
        assertNull(checker.refreshEvent.value)

        handler(Either.Right(Either.Left(NetworkError.NoNetworkError(RuntimeException("offline")))))
        assertEquals(Unit, checker.refreshEvent.value)
        assertNull(checker.errorEvent.value)

        // Only the outer failure sets errorEvent.
        handler(Either.Left(NetworkError.NoNetworkError(RuntimeException("offline"))))
        assertEquals(Unit, checker.errorEvent.value)
    }
}
