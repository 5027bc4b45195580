/*
 * Acts as a DatabaseUpgradeHelper and as a SharedPreferences wrapper over three untyped fields,
 * whose meaning depends on the constructor used. Each method casts a field to the type it needs:
 * the preference accessors need a SharedPreferences, which the Context constructor supplies.
 * getMpaKey and the serializers need preferences to be a LogUtils, and isResolved needs a
 * ValueHolder. A non-null field of another type makes the cast throw ClassCastException.
 */
package sdk.core

import android.content.Context
import android.content.SharedPreferences
import android.support.v4.media.b_2
import android.support.v4.media.c_2
import com.sylatix.mpsdk.componentinterface.crypto.DatabaseUpgradeCrypto
import com.sylatix.mpsdk.componentinterface.database.DatabaseUpgradeHelper
import com.sylatix.mpsdk.implementation.SingleUseKeyImpl
import com.sylatix.mpsdk.implementation.TransactionLogImpl
import com.sylatix.mpsdk.utils.log.LogUtils
import config.InstanceMeta
import java.math.BigDecimal
import java.math.MathContext

class PreferencesDatabaseHelper : DatabaseUpgradeHelper {

    //region Members
    // The fields hold different values depending on which constructor built the instance.
    private var databaseUpgradeCrypto: Any? = null
    /**
     * Holds the MPA key bytes, an InstanceMeta, a MathContext or the next chained helper,
     * depending on the constructor.
     */
    private var mpaKey: Any? = null


  /**
   * Holds a SharedPreferences, BigDecimal.ONE, the c_2.d result or the value captured from a
   * ValueHolder, depending on the constructor.
   */
  private var preferences: Any? = null


    //endregion


    //region Constructors
    constructor(context:BigDecimal?,instanceMeta:MathContext?) {
        databaseUpgradeCrypto=context
        mpaKey=instanceMeta
        preferences=BigDecimal.ONE
     }
    constructor(context: Context, instanceMeta: InstanceMeta) {
        databaseUpgradeCrypto=context
        mpaKey=instanceMeta
        // The default instance uses "pref_moe"; other instances prefix their instanceId, so
        // instanceId "7" gives "7pref_moe_". Instances with different ids therefore get separate
        // preference files.
        val string = if(instanceMeta.isDefaultInstance) "pref_moe" else instanceMeta.instanceId + "pref_moe_"
         preferences = context.getSharedPreferences(string, Context.MODE_PRIVATE)
    }

    constructor(
        databaseUpgradeCrypto: DatabaseUpgradeCrypto?,mpaKey: ByteArray?
    )  {
        // Only this constructor sets preferences from c_2.d, which the logging in getMpaKey and
        // the serializers later casts to LogUtils.
        preferences = c_2.d(PreferencesDatabaseHelper::class.java, "SDK | ")
         this.databaseUpgradeCrypto = databaseUpgradeCrypto
        this.mpaKey = mpaKey

    }

    /**
     * Links helpers into a chain: next becomes the following link, and the holder's current value
     * is captured for isResolved to compare against.
     */
    constructor(resolveResult: ValueHolder, next: PreferencesDatabaseHelper?) {
        databaseUpgradeCrypto = resolveResult
        mpaKey = next
        preferences = resolveResult.getValue()
    }
    //endregion


   fun isResolved():Boolean{
       // A link whose holder still returns the identical (===) object defers to next, and is
       // unresolved if next is null or unresolved; a changed value resolves it at once. Example:
       // A(BooleanValue(true), B) and B(BooleanValue(false), null). A's value is unchanged, so A
       // asks B; B has no next and returns false, so A returns false too.
       if ((databaseUpgradeCrypto as ValueHolder).getValue() === preferences) {
           val next = mpaKey as PreferencesDatabaseHelper?
           if (next == null || !next.isResolved()) {
               return false
           }
       }
       return true
   }
    fun getBooleanPref(key: String?, defaultValue: Boolean): Boolean {
        return (preferences as SharedPreferences).getBoolean(key, defaultValue)
    }

    fun getIntPref(key: String?, defaultValue: Int): Int {
        return (preferences as SharedPreferences).getInt(key, defaultValue)
    }

    fun getStringPref(key: String?, defaultValue: String?): String? {
        return (preferences as SharedPreferences).getString(key, defaultValue)
    }

    /**
     * Every write uses apply(), which updates memory at once and persists asynchronously without
     * reporting failure to the caller.
     */
    fun putBooleanPref(key: String?, `val`: Boolean) {
        (preferences as SharedPreferences).edit().putBoolean(key, `val`).apply()
    }

    /**
     * The value comes before the key here, unlike the other put methods.
     */
    fun putIntPref(`val`: Int, key: String?) {
        (preferences as SharedPreferences).edit().putInt(key, `val`).apply()
    }

    fun putLongPref(key: String?, `val`: Long) {
        (preferences as SharedPreferences).edit().putLong(key, `val`).apply()
    }

    fun putStringPref(key: String?, `val`: String) {
        (preferences as SharedPreferences).edit().putString(key, `val`).apply()
    }

    fun removePref(key: String?) {
        (preferences as SharedPreferences).edit().remove(key).apply()
    }


    /**
     * Returns null or the stored DatabaseUpgradeCrypto, and throws if a constructor put another
     * non-null type in this field.
     */
    override fun getDatabaseUpgradeCrypto(): DatabaseUpgradeCrypto? {
        return databaseUpgradeCrypto as DatabaseUpgradeCrypto?
    }

    override fun getMpaKey(): ByteArray? {
        (preferences as LogUtils).beginLog("getMpaKey")
        (preferences as LogUtils).debugLog("MpaKey= " + mpaKey as ByteArray?)
        (preferences as LogUtils).endLog("getMpaKey")
        return mpaKey as ByteArray?
    }

    override fun serializeTransactionCredential(
        id: String?,
        sukInfo: ByteArray?,
        sukContactlessUmd: ByteArray?,
        sukRemotePaymentUmd: ByteArray?,
        sessionKeyContactlessMd: ByteArray?,
        sessionKeyRemotePaymentMd: ByteArray?,
        sessionKeyContactlessUmd: ByteArray?,
        sessionKeyRemotePaymentUmd: ByteArray?,
        idn: ByteArray?,
        atc: Int,
        hash: ByteArray?
    ): ByteArray? {
        (preferences as LogUtils).beginLog("serializeTransactionCredential")

        (preferences as LogUtils).debugLog("id= $id")
        (preferences as LogUtils).debugLog("sukInfo size= " + sukInfo?.size)
        (preferences as LogUtils).debugLog("sukContactlessUmd size= " + sukContactlessUmd?.size)
        (preferences as LogUtils).debugLog("sukRemotePaymentUmd size= " + sukRemotePaymentUmd?.size)
        (preferences as LogUtils).debugLog("sessionKeyContactlessMd size= " + sessionKeyContactlessMd?.size)
        (preferences as LogUtils).debugLog("sessionKeyRemotePaymentMd size= " + sessionKeyRemotePaymentMd?.size)
        (preferences as LogUtils).debugLog("sessionKeyContactlessUmd size= " + sessionKeyContactlessUmd?.size)
        (preferences as LogUtils).debugLog("sessionKeyRemotePaymentUmd size= " + sessionKeyRemotePaymentUmd?.size)
        (preferences as LogUtils).debugLog(b_2.d(idn, StringBuilder("idn= ")))
        (preferences as LogUtils).debugLog("atc= $atc")
        (preferences as LogUtils).debugLog(b_2.d(hash, StringBuilder("hash= ")))

        // Packs all key material, idn, atc and hash into one SingleUseKeyImpl and returns its
        // serialized bytes. The log lines above record key array sizes, and a null array logs its
        // size as null; idn and hash go through b_2.d instead.
        val data = SingleUseKeyImpl.serialize(SingleUseKeyImpl(        id,        sukInfo,        sukContactlessUmd,        sukRemotePaymentUmd,        sessionKeyContactlessMd,        sessionKeyRemotePaymentMd,        sessionKeyContactlessUmd,        sessionKeyRemotePaymentUmd,        idn,        atc,        hash    ))


        (preferences as LogUtils).debugLog("serializeTransactionCredential  data size= " + data?.size)

        (preferences as LogUtils).endLog("serializeTransactionCredential")

        return data
    }

    override fun serializeTransactionLog(
        tokenUniqueReference: String?,
        unpredictableNumber: ByteArray?,
        date: Long,
        amount: Long,
        currencyCode: Int,
        cryptogramFormat: Byte,
        transactionId: ByteArray?
    ): ByteArray? {
        (preferences as LogUtils).beginLog("serializeTransactionLog")

        (preferences as LogUtils).debugLog("tokenUniqueReference= $tokenUniqueReference")
        (preferences as LogUtils).debugLog(b_2.d(unpredictableNumber, StringBuilder("unpredictableNumber= ")))
        (preferences as LogUtils).debugLog("date= $date" )
        (preferences as LogUtils).debugLog("amount= $amount" )
        (preferences as LogUtils).debugLog("currencyCode= $currencyCode" )
        (preferences as LogUtils).debugLog(b_2.d(byteArrayOf(cryptogramFormat), StringBuilder("cryptogramFormat= ")))
        (preferences as LogUtils).debugLog(b_2.d(transactionId, StringBuilder("transactionId= ")))

        // cryptogramFormat is logged as a one-element array through b_2.d, like the other byte
        // fields. The serialized result is logged the same way before it is returned.
        val data = TransactionLogImpl.serialize(TransactionLogImpl(        tokenUniqueReference,        unpredictableNumber,        date,        amount,        currencyCode,        cryptogramFormat,        transactionId    ))


        (preferences as LogUtils).debugLog(b_2.d(data, StringBuilder("serializeTransactionLog data= ")))

        (preferences as LogUtils).endLog("serializeTransactionLog")

        return data
    }
}
