/*
 * Turns a successful subscription result into edit fields and passes failures through. The fields
 * are an alias field holding the subscription's alias, or empty text when it is null, followed by
 * one info field per subscription field. The result pairs that list with the alias field.
 */
package app.velrenix.mapping

import app.either2.Either
import com.galnobex.utility_bills.domain.model.UtilityBillSubscription
import com.galnobex.utility_bills.provider.edit_utility_provider.domain.model.EditField

class SubscriptionFieldsMapper :
    (Either<*, *>) -> Either<*, *> {
    override fun invoke(
        result: Either<*, *>
    ): Either<*, *> = when (result) {
        is Either.Left -> result
        is Either.Right -> {
            val subscription = (result.value as UtilityBillSubscription)
            val aliasField = EditField.Alias(name = null, value = subscription.alias ?: "")
            val fields: List<Any?> = subscription.fields.map { field ->
                EditField.InfoField(
                    name = field.name,
                    value = field.value
                )
            }
            val model = listOf(aliasField) + fields
            Either.Right(model to aliasField)
        }
    }
}
