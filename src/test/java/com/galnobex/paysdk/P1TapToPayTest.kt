package com.galnobex.paysdk

import com.galnobex.mpsdk.hce.WalletHceService
import com.galnobex.start.StartRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * P1: a shop terminal's first command (SELECT PPSE) reaches the app's HCE service, which answers
 * with the payment application of the phone's card and status 90 00.
 */
@RunWith(RobolectricTestRunner::class)
class P1TapToPayTest {
    private fun bytes(hex: String) = hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }

    @Test
    fun terminalSelectIsAnsweredByThePhonesCard() {
        val server = StartRun.server()
        try {
            val service = Robolectric.buildService(WalletHceService::class.java).create().get()
            val answer = hex(service.processCommandApdu(bytes("00A404000E325041592E5359532E444446303100"), null))
            assertEquals("9000", answer.takeLast(4))
            assert(answer.contains("4F07A000000004")) { "no Mastercard application in $answer" }
        } finally {
            server.stop()
        }
    }
}
