/*
 * Turns a Gson-read error object into one of the AccountErrorSource singletons by its `code`
 * string, returning null for codes outside AccountErrorCode; writing always throws. The raw
 * parsing is done by the JsonElement adapter passed in by PASDomainAPIErrorAdapterFactory.
 */
package com.galnobex.communication.network.error.pas_domain_api.gson

import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import errors.AccountErrorSource

internal class PASDomainAPIErrorAdapter(
    private val elementAdapter: TypeAdapter<JsonElement>,
) : TypeAdapter<AccountErrorSource?>() {
    override fun write(writer: JsonWriter, payload: AccountErrorSource?) {
        throw UnsupportedOperationException("serializing ${AccountErrorSource::class.simpleName} is not supported.")
    }

    override fun read(reader: JsonReader): AccountErrorSource? {
        val element = elementAdapter.read(reader).asJsonObject
        // A missing `code` field makes get return null, so asString fails and the exception
        // propagates to the caller.
        val errorCode = element.get("code").asString

        // Membership is checked first so valueOf is only called with a listed name; a code such as
        // "OTHER" yields null.
        return when (errorCode in AccountErrorSource.AccountErrorCode.valueNames) {
            true -> when (AccountErrorSource.AccountErrorCode.valueOf(errorCode)) {
                AccountErrorSource.AccountErrorCode.UNVERIFIED_USER_IDENTITY -> AccountErrorSource.UnverifiedUserIdentityError
                AccountErrorSource.AccountErrorCode.ACCOUNT_LOCKED -> AccountErrorSource.AccountLockedError
            }
            else -> null
        }
    }
}
