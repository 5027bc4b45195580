package payments.cards.digital

import app.resource.Resource
import app.resource.Status2

/** A failed digital-card lookup as PaymentCardError.GetDigitalCard; other resources pass unchanged. */
object DigitalCardErrorMapper : (Any) -> Any? {
    override fun invoke(resource: Any): Any? {
        resource as Resource<*>
        return if (resource.status == Status2.ERROR) Resource.failure<Unit>(PaymentCardError.GetDigitalCard(resource.error ?: Throwable()))
        else resource
    }
}
