/*
 * Serves app data as LiveData of Resource values, mostly by handing calls to RemoteDataSource. For
 * referral status, rewards and DMS contacts, it instead combines a local cache with a remote
 * refresh through runRemoteFetchWithLocalUpdate. Two one-shot settings are chained in before a
 * call. withCaching() makes the next getter that checks the flag use the cache.
 * withCommonNetworkErrorHandler() stores a handler that is taken and cleared the first time a
 * CommonNetworkException is handled. Caches are kept as Gson JSON in AppPreferences, in the
 * dmscontacts SQLite table, or in the rewards database.
 */
package com.galnobex.network_2

import android.content.ContentValues
import android.melon.com.database.core.execution.DBOperationExecutor
import android.melon.com.database.entity.rewards.RewardsEntity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.galnobex.GalnoBex
import com.galnobex.mpsdk.api.io.exception.CommonNetworkException
import com.galnobex.mpsdk.api.io.exception.NoNetworkException
import com.galnobex.mpsdk.pasapi.legacy.ExpenseTransactions
import com.galnobex.network_2.request.LoyaltyCardRequest
import com.galnobex.network_2.response.BackendVersion
import com.galnobex.network_2.response.LegalDocument
import com.galnobex.network_2.response.PromoCodeInfo
import com.galnobex.network_2.response.contacts.DMSResult
import com.galnobex.network_2.response.rewards.RewardsBalance
import com.galnobex.network_2.response.rewards.RewardsData
import com.galnobex.network_2.response.rewards.RewardsInfo

import contacts2.PhoneContact

import contactsdb.ContactsDatabase

import converter.DateTimeConverter

import kotlinx.coroutines.Deferred

import app.livedata3.ObserverHolder
import livedata.mapResource
import livedata.toReadOnly

import app.ui.rewards.RewardsType

import operations.GetActiveRewardsOperation
import operations.GetPendingRewardsOperation
import operations.saveActiveRewards

import region.RegionCode

import app.resource.Resource
import resource.Status

import rewards.RewardsStore

import savedrewards.GetSavedRewardsOperation

import app.settings2.AppPreferences

object PhyreRepository : DataSource {

    private val remoteDataSource: RemoteDataSource = RemoteDataSource

    private val sharedPrefs: AppPreferences = AppPreferences()

    /**
     * One-shot flag set by withCaching(). Only getReferralCodeInfo, getPendingRewards,
     * getRewardsInfo and getSavedRewards read it, so a flag set before any other call stays set
     * until one of those four runs.
     */
    private var useCachingNextTime = false
    /**
     * Reads and clears in one step, so withCaching() affects exactly one call that checks the
     * flag. For example, withCaching().getSavedRewards() followed by getSavedRewards() gives one
     * cached fetch and then one plain remote fetch.
     */
    private fun getUseCachingNextTime(): Boolean {
        val value = useCachingNextTime
        useCachingNextTime = false
        return value
    }

    /**
     * Stays stored until an error path reads it through getCommonNetworkErrorHandler, which clears
     * it.
     */
    private var commonNetworkErrorHandler: ((CommonNetworkException) -> Unit)? = null
    private fun getCommonNetworkErrorHandler(): ((CommonNetworkException) -> Unit)? {
        val value = commonNetworkErrorHandler
        commonNetworkErrorHandler = null
        return value
    }

    /**
     * Returns the resource unchanged. Its only effect is to hand a CommonNetworkException error to
     * the stored handler, and since reading the handler clears it, a later error no longer reaches
     * that handler.
     */
    private fun <T> applyGenericHandling(result: Resource<T>?) =
        result.also {
            (result?.error as? CommonNetworkException)?.let { getCommonNetworkErrorHandler()?.invoke(it) }
        }

    fun withCaching(): PhyreRepository {
        this.useCachingNextTime = true
        return this
    }

    /**
     * A handler that accepts any Exception can be stored where a CommonNetworkException handler is
     * expected, because Kotlin function parameters are contravariant.
     */
    fun withCommonNetworkErrorHandler(commonNetworkErrorHandler: (Exception) -> Unit): PhyreRepository {
        this.commonNetworkErrorHandler = commonNetworkErrorHandler
        return this
    }

    /**
     * With caching, JSON stored under "referral_status" is emitted first. A null preference means
     * no cache, so remote loading and error states pass straight through. Neither path applies
     * applyGenericHandling.
     */
    override fun getReferralCodeInfo(): LiveData<Resource<PromoCodeInfo>> =
        if (getUseCachingNextTime()) runRemoteFetchWithLocalUpdate(
            remoteFetch = { remoteDataSource.getReferralCodeInfo() },
            localFetch = {
                val json = sharedPrefs.sharedPreferences.getString("referral_status", null)
                if (json != null) sharedPrefs.gson.fromJson(json, PromoCodeInfo::class.java) else null
            },
            localCachePersister = {
                val editor = sharedPrefs.sharedPreferences.edit()
                editor.putString("referral_status", sharedPrefs.gson.toJson(it))
                editor.apply()
            }
        )
        else remoteDataSource.getReferralCodeInfo()


    /**
     * These calls route every remote resource through applyGenericHandling, but none of them reads
     * or clears the caching flag.
     */
    override fun getBackendVersion(): LiveData<Resource<BackendVersion>> =
        remoteDataSource.getBackendVersion()
            .mapResource(::applyGenericHandling)

    override fun acceptTermsAndConditions(merchantId: String) =
        remoteDataSource.acceptTermsAndConditions(merchantId)
            .mapResource(::applyGenericHandling)

    override fun addUpdateLoyaltyCard(request: LoyaltyCardRequest) =
        remoteDataSource.addUpdateLoyaltyCard(request)
            .mapResource(::applyGenericHandling)

    override fun cancelVerification() =
        remoteDataSource.cancelVerification()
            .mapResource(::applyGenericHandling)

    override fun deleteLoyaltyCard(cardIds: List<String>) =
        remoteDataSource.deleteLoyaltyCard(cardIds)
            .mapResource(::applyGenericHandling)

    /**
     * Always cached, whether or not withCaching() was called, and it leaves the caching flag
     * untouched.
     */
    override fun getDMSContacts(): LiveData<Resource<DMSResult>> =
        runRemoteFetchWithLocalUpdate(
            remoteDataSource::getDMSContacts,
            {
                val contactsDatabase = ContactsDatabase(GalnoBex.instance)
                // Reads every stored row. An empty table still yields a non-null DMSResult with an
                // empty list, which counts as a cache being present, so remote loading and error
                // states are not forwarded.
                val cursor = contactsDatabase.database.rawQuery("SELECT * FROM dmscontacts", null)
                val regionCode = RegionCode.fromContext(contactsDatabase.context)
                val list = ArrayList<PhoneContact>()
                while (cursor.moveToNext()) {
                    try {
                        list.add(contactsDatabase.readContact(cursor, regionCode))
                    } catch (e: Exception) {
                        // rows that can't be read are skipped
                    }
                }
                cursor.close()
                DMSResult(list)
            },
            {
                val contactsDatabase = ContactsDatabase(GalnoBex.instance)
                val contacts = it.contacts
                val gson = contactsDatabase.gson
                val database = contactsDatabase.database
                // The delete and all inserts share one transaction, so the table is replaced as a
                // whole. If anything throws, setTransactionSuccessful is skipped and
                // endTransaction rolls back, keeping the previous rows.
                try {
                    database.beginTransaction()
                    database.delete("dmscontacts", null, null)
                    for (contact in contacts) {
                        val values = ContentValues()
                        values.put("contact_id", contact.id)
                        values.put("display_name", contact.displayName)
                        values.put("phone_number", contact.e164Number)
                        values.put("photo_uri", gson.toJson(contact.photoUri))
                        // When brands is null, the column is left out of this row's insert
                        // entirely.
                        if (contact.brands != null) {
                            values.put("brands", gson.toJson(contact.brands))
                        }
                        database.insert("dmscontacts", null, values)
                    }
                    database.setTransactionSuccessful()
                } catch (e: Exception) {
                    // a failed write is rolled back and the old cache stays
                } finally {
                    database.endTransaction()
                }
            }
        )

    /**
     * Expense, transaction-reward and rewards-by-id calls pass through unchanged: no caching flag
     * and no generic error handling.
     */
    override fun getExpenseTrxForMonth(year: String, month: String, category: String): LiveData<Resource<ExpenseTransactions>> {
        return remoteDataSource.getExpenseTrxForMonth(year, month, category)
    }

    override fun getExpenseTrxForWeek(year: String, week: String, category: String): LiveData<Resource<ExpenseTransactions>> {
        return remoteDataSource.getExpenseTrxForWeek(year, week, category)
    }

    override fun getExpensesForMonth(year: String, month: String) =
        remoteDataSource.getExpensesForMonth(year, month)

    override fun getExpensesForWeek(year: String, week: String) =
        remoteDataSource.getExpensesForWeek(year, week)

    override fun getPendingRewards(): LiveData<Resource<RewardsData>> =
        if (getUseCachingNextTime()) runRemoteFetchWithLocalUpdate(
            remoteDataSource::getPendingRewards,
            {
                // The list comes from the local rewards database, so this local value is never
                // null and the cache always counts as present once caching is requested.
                RewardsData(0, 0, DBOperationExecutor.executeOperation(GetPendingRewardsOperation()) as List<RewardsEntity>)
            },
            { RewardsStore.saveRewards(RewardsType.PENDING, it.list) }
        )
        else remoteDataSource.getPendingRewards()

    override fun getRewardsById(id: String) =
        remoteDataSource.getRewardsById(id)

    override fun getRewardsInfo(): LiveData<Resource<RewardsInfo>> =
        if (getUseCachingNextTime()) runRemoteFetchWithLocalUpdate(
            remoteDataSource::getRewardsInfo,
            {
                // The balance may be null while the active rewards list is still returned, so a
                // cached RewardsInfo is produced even before any balance was stored.
                val preferences = AppPreferences()
                val balanceJson = preferences.sharedPreferences.getString("rewardsBalance", null)
                val balance =
                    if (balanceJson != null) preferences.gson.fromJson(balanceJson, RewardsBalance::class.java)
                    else null
                val list = DBOperationExecutor.executeOperation(GetActiveRewardsOperation()) as List<RewardsEntity>
                RewardsInfo(balance, RewardsData(0, 0, list))
            }
        ) {
            val preferences = AppPreferences()
            // Each part is saved only if the remote response contains it, so a response without a
            // balance keeps the previously stored balance.
            it.balance?.let { balance ->
                val editor = preferences.sharedPreferences.edit()
                editor.putString("rewardsBalance", preferences.gson.toJson(balance))
                editor.apply()
            }
            it.rewards?.list?.let { list -> saveActiveRewards(list as MutableList<RewardsEntity>) }
        } else remoteDataSource.getRewardsInfo()

    override fun getSavedRewards(): LiveData<Resource<RewardsData>> =
        if (getUseCachingNextTime()) runRemoteFetchWithLocalUpdate(
            remoteDataSource::getSavedRewards,
            {
                RewardsData(0, 0, DBOperationExecutor.executeOperation(GetSavedRewardsOperation()) as List<RewardsEntity>)
            },
            { RewardsStore.saveRewards(RewardsType.SAVED, it.list) }
        )
        else remoteDataSource.getSavedRewards()

    override fun getTransactionRewardsInfo(key: String) =
        remoteDataSource.getTransactionRewardsInfo(key)

    override fun submitDocuments(documents: List<LegalDocument>) =
        remoteDataSource.submitDocuments(documents).mapResource(::applyGenericHandling)

    /**
     * Raw calls go straight to RemoteDataSource with neither cache nor generic handling.
     */
    override fun <T> makeCall(deferred: Deferred<T>) =
        remoteDataSource.makeCall(deferred)

    override fun <T> makeCall(deferred: Deferred<T>, update: (Resource<T>) -> Unit) {
        remoteDataSource.makeCall(deferred, update)
    }

    override fun <T> makeRxCall(getDeferred: () -> Deferred<T>) =
        remoteDataSource.makeRxCall(getDeferred)


    private fun mutableLiveDataEmpty() = MutableLiveData<Resource<Unit>>().apply {
        value = Resource(Status.SUCCESS, Unit, null)
    }

    /**
     * Emits the local value (if any) as SUCCESS, then follows the remote LiveData until its first
     * SUCCESS or ERROR. A remote success replaces the shown value and is persisted. With a cache
     * present, remote loading and error states are hidden.
     */
    private fun <T> runRemoteFetchWithLocalUpdate(
        remoteFetch: () -> LiveData<Resource<T>>,
        localFetch: () -> T?,
        localCachePersister: (T) -> Unit
    ): LiveData<Resource<T>> {
        val result = MutableLiveData<Resource<T>>()
        // localFetch runs synchronously on the calling thread before the remote fetch is started,
        // so cache reads block the caller.
        val localData = localFetch()
        val isCachePresent = localData != null
        // Assigning value directly uses MutableLiveData.setValue, which must run on the main
        // thread.
        if (isCachePresent) result.value = Resource(Status.SUCCESS, localData, null)
        // Declared before the observer and assigned after it, because the observer lambda captures
        // this variable to detach itself.
        var removable: ObserverHolder<Resource<T>>? = null
        val liveData = remoteFetch()
        val holder = ObserverHolder(liveData, Observer<Resource<T>> {
            // Null emissions are ignored and keep the observer attached.
            it ?: return@Observer
            when (it.status) {
                Status.SUCCESS -> {
                    result.value = it
                    // The persister only runs for non-null data, so a success without data changes
                    // the shown value but not the cache.
                    it.data?.let(localCachePersister)
                    removable?.let { observed -> observed.liveData.removeObserver(observed.observer) }
                }
                Status.ERROR -> {
                    // With a cache present, the error is not emitted, and the cached success stays
                    // as the last value.
                    if (!isCachePresent) result.value = it

                    (it.error as? CommonNetworkException)?.let { exc ->
                        // if we failed to refresh but cache is present, then only handle
                        // the fatal exceptions
                        if (!isCachePresent || exc !is NoNetworkException) {
                            // Example: with a cache and a NoNetworkException, nothing is called.
                            // With a cache and any other CommonNetworkException, or with no cache
                            // and any CommonNetworkException, the stored handler is invoked and
                            // cleared.
                            getCommonNetworkErrorHandler()?.invoke(exc)
                        }
                    }

                    removable?.let { observed -> observed.liveData.removeObserver(observed.observer) }
                }
                Status.LOADING -> {
                    // Forwarded only without a cache, so a cached value is not replaced by a
                    // loading state during refresh.
                    if (!isCachePresent) result.value = it
                }
            }
        })
        // observeForever has no lifecycle owner, so this observer is detached only by the SUCCESS
        // and ERROR branches above.
        liveData.observeForever(holder.observer)
        removable = holder
        return result.toReadOnly<Resource<T>>(DateTimeConverter())
    }

}
