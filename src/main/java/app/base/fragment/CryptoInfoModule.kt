/*
 * Factory functions that build app services: a preferences DataStore, API interfaces created by
 * Retrofit, a Gson-backed Storage, and a PayClient around a globally held GPay client. The object
 * holds no fields, so nothing is cached here.
 */
package app.base.fragment

import android.app.Application
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.rxjava3.RxDataStore
import com.google.gson.Gson
import gpay.GPayClientHolder
import pay.PayClient
import payment.PaymentApi
import retrofit2.Retrofit
import remote.ApiService
import storage.Storage

object CryptoInfoModule {

    fun provideAppUpdater(
        application: Application,
    ): RxDataStore<Preferences> {
        return app.datastore2.DataStoreBuilder(application, "app-updates").build()
    }

    fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)

    fun provideStorage(application: Application, gson: Gson) = Storage(application, gson)

    /**
     * GPayClientHolder.client must be set before this call; otherwise it throws
     * IllegalStateException instead of returning a PayClient.
     */
    fun providePayClient(): PayClient {
        val gPayClient = GPayClientHolder.client
            ?: throw IllegalStateException("PhyreGPayClient not initialized. Call PhyreGPayClient.init() first.")

        return PayClient(gPayClient)
    }

    fun createPaymentApi(retrofit: Retrofit): PaymentApi = retrofit.create(PaymentApi::class.java)
}
