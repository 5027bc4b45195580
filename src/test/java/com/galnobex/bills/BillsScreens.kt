package com.galnobex.bills

import com.galnobex.start.tapShown
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.galnobex.R
import com.galnobex.start.StartRun
import com.galnobex.utility_bills.invoices.ui.DisplayUtilityInvoicesFragment
import app.databinding.DisplayUtilityInvoicesBinding
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.utility_bills.ui.VelreNixActivity
import com.galnobex.network.ServerUrls
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import preferences.BasePreferences
import java.time.Duration

/** The utility bills screens as a user reaches them from home, and their lists' rows as shown. */
object BillsScreens {
    /** Lets the app's background work post back, then runs the screen's due frames (bindings). */
    fun settle(millis: Long = 500) {
        StartRun.idle(millis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Runs the main looper until [done] holds, for up to [millis]. */
    fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) settle(100)
    }

    /** The account of [token] passes KYC (the bills are for verified profiles): the ID and a selfie uploaded, the review asked for, the data confirmed. */
    fun verify(token: String) {
        val client = OkHttpClient()
        fun call(path: String, body: okhttp3.RequestBody) = client.newCall(Request.Builder().url(ServerUrls.walletApi + path)
            .header("X-AUTH-TOKEN", token).post(body).build()).execute().use { check(it.isSuccessful) { "$path: ${it.code}" } }
        val json = "application/json".toMediaType()
        call("kyc/start-verification", "{}".toRequestBody(json))
        for (type in listOf("ID_FRONT", "SELFIE")) call("kyc/upload-file", MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("type", type).addFormDataPart("file", "$type.jpg", ByteArray(16).toRequestBody("image/jpeg".toMediaType())).build())
        call("kyc/request-verification", "{}".toRequestBody(json))
        call("kyc/confirm-personal-data", """{"personalDataConfirmation":{}}""".toRequestBody(json))
    }

    /** Signed in with [token], verified: home's services tab, its bills tile; the bills screen it opens. */
    fun openFromHome(token: String): VelreNixActivity {
        verify(token)
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(token)
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        settle(1_000)
        StartRun.tapServiceTile(home, home.getString(R.string.plans_utility_bills_title))
        val bills = StartRun.launch(checkNotNull(StartRun.nextStarted()) { "the bills tile opened nothing" }) as VelreNixActivity
        settle(2_000)
        return bills
    }

    /** The screen the bills' navigation shows now. */
    fun shown(activity: VelreNixActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.fcNavVelreNix) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /** Taps the invoices screen's toolbar Up button. */
    fun up(invoices: DisplayUtilityInvoicesFragment) =
        find((androidx.compose.ui.platform.m2_2.l(invoices) as DisplayUtilityInvoicesBinding).toolbar, android.widget.ImageButton::class.java).single().tapShown()

    fun <T : View> find(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /** The list's rows the window shows, laid out by its next frame as a user sees them. */
    fun rows(list: RecyclerView): List<View> {
        StartRun.idleFor(32)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The list row at [position], scrolled to as a user would. */
    fun row(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        list.scrollToPosition(position)
        rows(list)
        return list.findViewHolderForAdapterPosition(position)!!
    }
}
