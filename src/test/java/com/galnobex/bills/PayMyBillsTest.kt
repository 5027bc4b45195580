package com.galnobex.bills

import com.galnobex.start.tapShown
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.payment.authorize.AuthorizePaymentDialogFragment
import app.payment.authorize.PaymentState
import com.galnobex.R
import com.galnobex.cards.CardsStandIn
import com.galnobex.start.StartRun
import com.galnobex.utility_bills.invoices.ui.DisplayUtilityInvoicesFragment
import com.galnobex.utility_bills.manage_providers.ui.MyVelreNixFragment
import com.galnobex.utility_bills.manage_providers.ui.VelreNixListItem
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.AddUtilityProviderFields
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.AddUtilityProviderSubscriptionBody
import com.galnobex.utility_bills.ui.VelreNixActivity
import org.junit.AfterClass
import com.galnobex.bills.BillsScreens.find
import com.galnobex.bills.BillsScreens.openFromHome
import com.galnobex.bills.BillsScreens.row
import com.galnobex.bills.BillsScreens.settle
import com.galnobex.bills.BillsScreens.shown
import com.galnobex.bills.BillsScreens.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import preferences.BasePreferences
import com.galnobex.utility_bills.data.network.contract.VelreNixSubscriptionsResponse
import com.galnobex.utility_bills.data.network.contract.AddUtilityBillSubscriptionResponse
import java.time.Duration

/**
 * The utility bills screen lists my subscription and what is due; its invoices screen shows the bill and the provider's fee,
 * and paying with the PIN pays both from the wallet; back on the list the bill is shown paid.
 */
@RunWith(RobolectricTestRunner::class)
class PayMyBillsTest {
    companion object {
        // Started before the app is created: the app graph builds its wallet client while starting.
        lateinit var standIn: CardsStandIn
        @BeforeClass @JvmStatic fun start() { standIn = CardsStandIn(); AndroidKeyStoreStandIn.install() }
        @AfterClass @JvmStatic fun stop() { standIn.stop(); AndroidKeyStoreStandIn.uninstall() }
    }

    @Test
    fun payMyBillWithPin() {
        val account = standIn.signUp()
        account.topUp(100)
        val added = network.networkGson().fromJson(account.call("POST", "utility-bills/subscriptions", network.networkGson().toJson(AddUtilityProviderSubscriptionBody("Home", "101",
            listOf(AddUtilityProviderFields("customerNumber", "1234567890")), "ELEC"))), AddUtilityBillSubscriptionResponse::class.java).subscription
        val bill = added.outstandingInvoices.single()

        // The bills screen from home: my subscription's row with its outstanding bill due.
        val activity = openFromHome(account.token)
        val host = activity.supportFragmentManager.findFragmentById(R.id.fcNavVelreNix) as NavHostFragment
        fun listed() = (androidx.compose.ui.platform.m2_2.l(shown(activity)) as app.databinding.MyVelreNixBinding).recyclerView
        assertTrue(StartRun.texts(row(listed(), 0).itemView).toString(), StartRun.texts(row(listed(), 0).itemView).any { it.contains(bill.amount.value.toPlainString()) })

        // Its row opens the invoices screen: the bill to pay and the provider's fee.
        row(listed(), 0).itemView.tapShown()
        settle(2_000)
        val invoices = host.childFragmentManager.primaryNavigationFragment as DisplayUtilityInvoicesFragment
        val texts = StartRun.texts(invoices.requireView())
        assertTrue(texts.toString(), texts.any { it.contains("0.50") })
        assertTrue(texts.toString(), texts.any { it.contains(bill.amount.value.toPlainString()) })
        // The due invoice's row reads its amount and number, and its toggle Select.
        val due = find(invoices.requireView(), androidx.recyclerview.widget.RecyclerView::class.java).flatMap { list -> BillsScreens.rows(list).map(list::getChildViewHolder) }
            .single { it is app.velrenix.invoices.SummaryHolder }.itemView
        assertTrue(StartRun.texts(due).toString(), bill.number in StartRun.texts(due) && "Select" in StartRun.texts(due) && StartRun.texts(due).any { it.contains(bill.amount.value.toPlainString()) })

        // Pay opens the PIN dialog on the bill's total, asking to confirm it.
        (androidx.compose.ui.platform.m2_2.l(invoices) as app.databinding.DisplayUtilityInvoicesBinding).actionButton.tapShown()
        settle(1_500)
        val dialog = invoices.childFragmentManager.findFragmentByTag("AuthorizePaymentDialogFragment") as AuthorizePaymentDialogFragment
        assertTrue(dialog.viewModel.currentUiState.value.toString(), dialog.viewModel.currentUiState.value is PaymentState.ConfirmPayment)
        assertEquals(dialog.viewModel.amount.value.toPlainString(), 0, bill.amount.value.compareTo(dialog.viewModel.amount.value))

        // Pay on the sheet asks for the PIN (a phone without biometrics: on the pad); the one set at sign-up, entered there, pays.
        Shadow.extract<ShadowBiometricManager>(activity.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        val before = account.balance()
        StartRun.tap(dialog.requireView(), dialog.getString(R.string.pay))
        waitUntil(15_000) { StartRun.pinPad(dialog) != null }
        StartRun.enterPin(StartRun.pinPad(dialog)!!, "1234")
        waitUntil(15_000) { account.balance().compareTo(before) != 0 }

        assertEquals(0, before.subtract(bill.amount.value).subtract(bill.fee.value).compareTo(account.balance()))
        assertTrue(network.networkGson().fromJson(account.call("GET", "utility-bills/subscriptions", null), VelreNixSubscriptionsResponse::class.java).subscriptions.single().outstandingInvoices.isEmpty())

        // Back on the list, the same visit: the bill is shown paid (nothing due, no Pay on its row).
        waitUntil(10_000) { !dialog.isAdded }
        assertFalse(if (dialog.isAdded) StartRun.texts(dialog.requireView()).toString() + dialog.viewModel.currentUiState.value else "", dialog.isAdded)
        // The phone's Back returns to the list, the bills screen still open.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil(5_000) { shown(activity) is MyVelreNixFragment }
        assertFalse(activity.isFinishing)
        settle(1_500)
        val paid = row(listed(), 0).itemView
        assertTrue(StartRun.texts(paid).toString(), "Home" in StartRun.texts(paid))
        assertFalse(StartRun.texts(paid).toString(), StartRun.texts(paid).any { it.contains(bill.amount.value.toPlainString()) })
        assertFalse(find(paid, android.widget.Button::class.java).any { it.isShown })
    }
}

/**
 * Robolectric has no Android key store: the crypto contexts' key store and key-pair generator come
 * from this one (plain RSA pairs and set certificates, kept in memory by alias).
 */
object AndroidKeyStoreStandIn : java.security.Provider("AndroidKeyStore", "1.0", "key store stand-in") {
    private fun readResolve(): Any = AndroidKeyStoreStandIn

    init {
        put("KeyPairGenerator.RSA", Generator::class.java.name)
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
    }

    /**
     * Makes this the "AndroidKeyStore" provider, emptied: a fresh phone, whose certificates come from
     * this test's server. Another test's provider gives way (the JDK keeps a provider's first class
     * for a service, so the two are not merged); [uninstall] after the test lets that one come back.
     * The app keeps its key store context (the public key of its pair) for the process: an earlier
     * test's is dropped with that test's pairs, so the app makes its pair again in this store.
     */
    fun install() {
        java.security.Security.removeProvider("AndroidKeyStore")
        pairs.clear()
        certificates.clear()
        com.galnobex.GalnoBex::class.java.getDeclaredField("keyStoreContext").apply { isAccessible = true }.set(null, null)
        java.security.Security.addProvider(this)
    }

    fun uninstall() {
        if (java.security.Security.getProvider("AndroidKeyStore") === this) java.security.Security.removeProvider("AndroidKeyStore")
    }

    private val pairs = java.util.concurrent.ConcurrentHashMap<String, java.security.KeyPair>()
    private val certificates = java.util.concurrent.ConcurrentHashMap<String, java.security.cert.Certificate>()

    class Generator : java.security.KeyPairGeneratorSpi() {
        private val rsa = java.security.KeyPairGenerator.getInstance("RSA", "SunRsaSign")
        private var alias: String? = null
        override fun initialize(keysize: Int, random: java.security.SecureRandom?) = rsa.initialize(keysize, random)
        override fun initialize(params: java.security.spec.AlgorithmParameterSpec?, random: java.security.SecureRandom?) {
            // The KeyGenParameterSpec's alias (read by name: the spec may come from another test sandbox's classes).
            alias = params?.javaClass?.getMethod("getKeystoreAlias")?.invoke(params) as String?
            rsa.initialize(2048, random)
        }
        override fun generateKeyPair(): java.security.KeyPair = rsa.generateKeyPair().also { pair -> alias?.let { pairs[it] = pair } }
    }

    /** The certificate of a generated pair: only its public key is read back. */
    private class KeyOnly(private val key: java.security.PublicKey) : java.security.cert.Certificate("X.509") {
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: java.security.PublicKey?) = Unit
        override fun verify(key: java.security.PublicKey?, sigProvider: String?) = Unit
        override fun toString() = "certificate of a generated pair"
        override fun getPublicKey() = key
    }

    class Store : java.security.KeyStoreSpi() {
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) = Unit
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) = Unit
        override fun engineGetCertificate(alias: String): java.security.cert.Certificate? = certificates[alias] ?: pairs[alias]?.let { KeyOnly(it.public) }
        override fun engineGetCertificateChain(alias: String) = engineGetCertificate(alias)?.let { arrayOf(it) }
        override fun engineGetKey(alias: String, password: CharArray?): java.security.Key? = pairs[alias]?.private
        override fun engineGetEntry(alias: String, protParam: java.security.KeyStore.ProtectionParameter?): java.security.KeyStore.Entry? =
            pairs[alias]?.let { java.security.KeyStore.PrivateKeyEntry(it.private, arrayOf(KeyOnly(it.public))) }
                ?: certificates[alias]?.let { java.security.KeyStore.TrustedCertificateEntry(it) }
        override fun engineSetCertificateEntry(alias: String, cert: java.security.cert.Certificate) { certificates[alias] = cert }
        override fun engineSetKeyEntry(alias: String, key: java.security.Key?, password: CharArray?, chain: Array<out java.security.cert.Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray?, chain: Array<out java.security.cert.Certificate>?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { pairs.remove(alias); certificates.remove(alias) }
        override fun engineAliases(): java.util.Enumeration<String> = java.util.Collections.enumeration(pairs.keys + certificates.keys)
        override fun engineContainsAlias(alias: String) = pairs.containsKey(alias) || certificates.containsKey(alias)
        override fun engineSize() = pairs.size + certificates.size
        override fun engineIsKeyEntry(alias: String) = pairs.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = certificates.containsKey(alias)
        override fun engineGetCertificateAlias(cert: java.security.cert.Certificate): String? = null
        override fun engineGetCreationDate(alias: String) = java.util.Date()
    }
}
