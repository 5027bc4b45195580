package com.galnobex.loyalty

import app.either2.Either
import com.galnobex.start.tapShown
import com.galnobex.network.ServerUrls
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import standin.server.StandInServer
import java.util.concurrent.atomic.AtomicInteger

/** The server stand-in for the loyalty tests: one signed-up account per test, seeded and read over plain HTTP. */
class LoyaltyStandIn {
    val server: StandInServer = StandInServer(0).start()

    init {
        ServerUrls.pointAt(server.baseUrl())
    }

    fun stop() = server.stop()

    val phone = "+35987" + "%07d".format(phones.incrementAndGet())
    val token: String = OkHttpClient().newCall(Request.Builder().url(ServerUrls.walletApi + "auth/sign-up")
        .post("""{"phoneNumber":"$phone","countryCode":"BG","walletCurrency":"EUR","encryptedPIN":"1234"}""".toRequestBody(json)).build())
        .execute().use { it.header("X-AUTH-TOKEN")!! }
    val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header("X-AUTH-TOKEN", token).build()) }.build()

    fun call(method: String, path: String, body: String?): String =
        client.newCall(Request.Builder().url(ServerUrls.walletApi + path).method(method, body?.toRequestBody(json)).build()).execute().use { r ->
            val text = r.body?.string().orEmpty()
            check(r.isSuccessful) { "$method $path: ${r.code} $text" }
            text
        }

    /** Adds money to the wallet from a saved bank card. */
    fun topUp(amount: Int) {
        val saved = call("POST", "pas/credit-card", """{"cardNumber":"4111111111111111","cardholderNames":"Test User","expirationMonth":"12","expirationYear":"2035"}""")
        val cardToken = JsonParser.parseString(saved).asJsonObject.getAsJsonObject("creditCard").get("cardToken").asString
        call("POST", "pas/top-up-wallet", """{"cardToken":"$cardToken","amount":{"value":$amount,"currency":"EUR"}}""")
    }

    private companion object {
        val phones = AtomicInteger()
        val json = "application/json".toMediaType()
    }
}

/** The Right value, or a failure naming the Left. */
fun <T> Either<*, T>.right(): T = when (this) {
    is Either.Right -> value
    is Either.Left -> throw AssertionError("expected a result, got $value")
}

/** Starts the app's ORMLite database afresh in this test's app: the helper singletons of an earlier test hold its closed database. */
fun startFreshDb(context: android.content.Context) {
    android.melon.com.database.core.DBHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    android.melon.com.database.core.DBStartUpConnector.setHelper(null)
    android.melon.com.database.core.DBStartUpConnector.startDb(context)
}

/** Home as [token]'s signed-in user opens it, on the wallet tab's loyalty cards page. */
fun openLoyaltyPage(token: String): app.priderel.list.PrideRelFragment {
    preferences.BasePreferences(androidx.test.core.app.ApplicationProvider.getApplicationContext()).putUserToken(token)
    val home = org.robolectric.Robolectric.buildActivity(com.galnobex.ui.navigation.view.NavigationActivity::class.java).setup().get()
    com.galnobex.start.StartRun.idle()
    home.findViewById<android.view.View>(com.galnobex.R.id.tab_wallet).tapShown()
    com.galnobex.start.StartRun.idle(3_000)
    val wallet = home.supportFragmentManager.findFragmentById(com.galnobex.R.id.nav_host_container) as com.galnobex.ui.wallet.WalletMainFragment
    return wallet.childFragmentManager.fragments.filterIsInstance<app.priderel.list.PrideRelFragment>().single()
}

/** The texts a Compose screen under [view] shows, in order (as StartRun.texts reads views). */
fun composeTexts(view: android.view.View): List<String> {
    fun roots(v: android.view.View): List<androidx.compose.ui.platform.ViewRootForTest> = when (v) {
        is androidx.compose.ui.platform.ViewRootForTest -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
        else -> emptyList()
    }
    fun nodes(node: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
    return roots(view).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        .flatMap { it.config.getOrElse(androidx.compose.ui.semantics.SemanticsProperties.Text) { emptyList() }.map { text -> text.text } }.filter { it.isNotBlank() }
}
