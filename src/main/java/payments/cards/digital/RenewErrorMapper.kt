package payments.cards.digital

import app.resource.Resource
import app.resource.Status2
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

/** A failed renewal as PaymentCardError.Renew naming [card]; other resources pass unchanged. */
class RenewErrorMapper(private val card: PaymentCardDataResponse) : (Any) -> Any? {
    override fun invoke(resource: Any): Any? {
        resource as Resource<*>
        return if (resource.status == Status2.ERROR) Resource.failure<Unit>(PaymentCardError.Renew(card, resource.error ?: Throwable()))
        else resource
    }
}
