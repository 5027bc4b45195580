package app.network

import app.either2.Either
import com.galnobex.contacts.data.network.contract.FindRegisteredContactsRequestBody
import com.galnobex.network.ApiConstants
import com.galnobex.network_2.model.ContactsModelResponse
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError
import retrofit2.http.Body
import retrofit2.http.POST

/** The contacts part of the wallet API. */
interface RemoteContacts {
    /** Which of the given phone number hashes (MD5 of E.164) belong to wallet users, with their brands. */
    @POST(ApiConstants.PHYRE_PAY_CONTACTS)
    fun findRegisteredContacts(@Body body: FindRegisteredContactsRequestBody): t_2<Either<ApiError<AccountErrorSource>, ContactsModelResponse>>
}
