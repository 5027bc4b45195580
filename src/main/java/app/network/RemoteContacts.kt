package app.network

import app.either2.Either
import com.galnobex.contacts.data.network.contract.FindRegisteredContactsRequestBody
import com.galnobex.network_2.model.ContactsModelResponse
import errors.AccountErrorSource
import errors.ApiError
import retrofit2.http.Body
import retrofit2.http.POST

/** The contacts part of the wallet API. */
interface RemoteContacts {
    /** Which of the given hashed phone numbers belong to registered users. */
    @POST("contacts/registered")
    fun findRegisteredContacts(@Body body: FindRegisteredContactsRequestBody): dj0.t_2<Either<ApiError<AccountErrorSource>, ContactsModelResponse>>
}
