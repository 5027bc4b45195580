package com.galnobex.kyc

import androidx.test.core.app.ApplicationProvider
import com.galnobex.R
import com.galnobex.kyc.ui.KYCActivity
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.transfers.TransfersStandIn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.BasePreferences

/**
 * The KYC screen, opened as the verification gate opens it, shows the status the server holds:
 * a new user is asked to verify; once the server has verified the user, the screen's return to the
 * foreground shows the success state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class StatusScreenTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()
    private val standIn = TransfersStandIn(app.server)

    @After fun tearDown() = standIn.stop()

    /**
     * Re-reads the shown texts every 200 ms until text is among them or ten seconds pass. It
     * returns the last list either way, so a timeout surfaces in the following assertion together
     * with what was actually on screen.
     */
    private fun shownSoon(screen: KYCActivity, text: String): List<String> {
        var shown = StartRun.texts(screen.window.decorView)
        val end = System.currentTimeMillis() + 10_000
        while (text !in shown && System.currentTimeMillis() < end) { StartRun.idle(200); shown = StartRun.texts(screen.window.decorView) }
        return shown
    }

    @Test
    fun statusScreenShowsTheServersVerificationStatus() {
        val account = standIn.activated()
        BasePreferences(app).putUserToken(account.token)
        val intent = KYCActivity.CreateIntent(app, KYCActivity.Input(startedFrom = "My Profile"))
        val controller = Robolectric.buildActivity(KYCActivity::class.java, intent).setup()
        val screen = controller.get()

        var shown = shownSoon(screen, app.getString(R.string.kyc_required_title_verification_needed))
        // Comparing the whole list makes a wrong order or any extra text fail as well as a missing
        // one.
        assertEquals(listOf(app.getString(R.string.kyc_required_title_verification_needed),
            app.getString(R.string.kyc_required_subtitle_verification_needed), app.getString(R.string.kyc_required_verify_button)), shown)

        // The server verifies the user (two documents uploaded, the personal data confirmed, reviewed, as TransfersStandIn.verified does).
        account.call("POST", "kyc/start-verification", null)
        for (type in listOf("ID_FRONT", "SELFIE")) {
            // Each upload is a multipart form carrying a type field and a three-byte JPEG file
            // part.
            val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type", type)
                .addFormDataPart("file", "f.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType())).build()
            // Sent with a plain OkHttp client, so the account token goes into the X-AUTH-TOKEN
            // header by hand; the response is closed unread.
            OkHttpClient().newCall(Request.Builder().url(com.galnobex.network.ServerUrls.walletApi + "kyc/upload-file")
                .header("X-AUTH-TOKEN", account.token).post(body).build()).execute().close()
        }
        account.call("POST", "kyc/request-verification", null)
        account.call("POST", "kyc/confirm-personal-data", """{"personalDataConfirmation":{}}""")
        account.call("GET", "kyc/info", null)

        // Pausing and resuming the same activity stands for its return to the foreground, which
        // the test relies on to bring the new status on screen.
        controller.pause().resume()
        shown = shownSoon(screen, app.getString(R.string.profileVerificationSuccessTitle))
        // The success title must be the first text shown and its subtitle the second.
        assertEquals(app.getString(R.string.profileVerificationSuccessTitle), shown.first())
        assertEquals(app.getString(R.string.profileVerificationSuccessSubtitle), shown[1])
    }
}
