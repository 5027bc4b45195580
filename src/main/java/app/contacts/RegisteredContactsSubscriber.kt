/*
 * When subscribed, converts the captured phone numbers in two mapping steps, sends them as one
 * request body to the repository's api, and forwards the response or failure to the subscriber
 * through the two dispatchers.
 */
package app.contacts

import app.common.AppHelpers
import app.di2.ValueMapper
import app.emitters.ErrorDispatcher
import app.network.ResultConsumer
import app.pas.callbacks.ResultDispatcher
import com.galnobex.contacts.data.network.contract.FindRegisteredContactsRequestBody
import com.galnobex.mpsdk.firebase.message.PhyreMessageConverter
import java.util.stream.Collectors
import com.galnobex.network_2.model.ContactsModelResponse

class RegisteredContactsSubscriber(
    private val viewModel: ContactRepository,
    private val phoneNumbers: ArrayList<String>,
) : dj0.w_2<Any> {

    override fun subscribe(subscriber: dj0.u_2<Any>) {
        // Each number passes through both mappers in order, and the collected list keeps the input
        // order and size, so an empty number list gives an empty request body.
        val mapToHashedNumbers = phoneNumbers.stream()
            .map(PhyreMessageConverter(2))
            .map(ValueMapper(2))
            .collect(Collectors.toList())
        val onSuccess = ResultDispatcher(subscriber, 3)
        val onError = ErrorDispatcher(subscriber, 1)
        val contactsRepository = viewModel
        val repository = contactsRepository
        val body = FindRegisteredContactsRequestBody(mapToHashedNumbers)
        repository.api.findRegisteredContacts(body).f(fj0.a_2.a()).h(ResultConsumer<ContactsModelResponse>(onSuccess, onError))
    }
}
