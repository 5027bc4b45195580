/*
 * Turns a successful provider-fields response into a form model and passes failures through
 * unchanged. The model is a leading optional alias text field followed by one field per response
 * entry: text entries become text fields and dropdown entries become single-choice fields. The
 * result pairs the full list with the alias field.
 */
package app.velrenix.mapping

import analytics.events.SharedUtils
import app.either2.Either
import com.galnobex.R
import com.galnobex.utility_bills.domain.model.UtilityProviderSingleChoiceField
import com.galnobex.utility_bills.domain.model.UtilityProviderTextField
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.ProviderFieldType
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.ProviderFieldsResponse

class ProviderFieldsMapper(private val resources: ResourceManagerWrapper) :
    (Either<*, *>) -> Either<*, *> {
    override fun invoke(
        result: Either<*, *>
    ): Either<*, *> = when (result) {
        is Either.Left -> result
        is Either.Right -> {
            // Unchecked cast, so a Right holding any other type throws ClassCastException.
            val response = result.value as ProviderFieldsResponse

            val aliasField = UtilityProviderTextField.Alias(
                name = null,
                title = resources.getString(R.string.alias),
                description = null,
                regex = null,
                isRequired = false
            )

            val fields: List<Any> = response.fields.map { field ->
                when (field.type) {
                    ProviderFieldType.TEXT -> {
                        UtilityProviderTextField.ProviderField(
                            field.name,
                            field.title,
                            field.description,
                            field.regex,
                            field.isRequired,
                            null
                        )
                    }
                    ProviderFieldType.DROPDOWN -> {
                        // Required dropdowns get an empty suffix, while optional ones append the
                        // optional hint to the title.
                        val optionalLabel =
                            if (field.isRequired) "" else resources.getValue(R.string.utility_bills_add_provider_optional_hint)
                        // The first choice is the title plus that suffix, listed ahead of the
                        // server values. Null values yield a list holding only that entry.
                        val choices = (SharedUtils.singletonList(field.title + optionalLabel) + (field.values ?: emptyList()))
                        UtilityProviderSingleChoiceField(
                            name = field.name,
                            title = field.title,
                            description = field.description,
                            values = choices,
                            regex = field.regex,
                            isRequired = field.isRequired
                        )
                    }
                }
            }
            // The alias field always comes first, followed by the response fields in response
            // order.
            val model = listOf<Any>(aliasField) + fields
            Either.Right(model to aliasField)
        }
    }
}
