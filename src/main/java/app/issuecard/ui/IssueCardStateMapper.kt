/*
 * Maps a successful load of issuing fields and configuration into UI form items, one list of
 * fields and one of consents, and returns them with the status inside Either.Right. While mapping,
 * it adds the id of every required field and consent to screen.selectedFieldIds and resolves
 * labels through screen.resourceManager. It also writes one analytics log with the card name and
 * the raw field values. Phone fields get country items sorted with CountryDisplayNameComparator
 * and a preselected code parsed from the stored number.
 */
package app.issuecard.ui

import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.AnnotatedString
import app.either2.Either
import analytics4.LogFactory
import com.galnobex.loyalty_cards.domain.model.PrideRelConfiguration
import com.galnobex.loyalty_cards.issue_card.domain.model.LoyaltyCardIssuingFields
import com.galnobex.loyalty_cards.issue_card.ui.IssueLoyaltyCardScreenData
import com.galnobex.loyalty_cards.issue_card.ui.LoyaltyCardIssueViewModel
import app.loyaltycard.LoyaltyCardStartedAnalyticsLog
import phone.PhoneNumberHelper
import theme.AppColors
import java.util.Locale
import java.util.logging.Level
import kotlin.jvm.internal.Lambda

/**
 * Turns a success of fields and configuration into status plus form items. A Either.Left passes
 * through unchanged, and any other type throws NoWhenBranchMatchedException.
 */
class IssueCardStateMapper(
    private val screen: LoyaltyCardIssueViewModel,
    private val cardName: String?
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val result = p1
        return when (result) {
            is Either.Left<*> -> result
            is Either.Right<*> -> {
                // The payload must be a Pair of LoyaltyCardIssuingFields and
                // PrideRelConfiguration. Any other shape fails with ClassCastException.
                val fieldsAndConfiguration = result.value as Pair<*, *>
                // Both casts run before any field is mapped, so a payload of the wrong shape fails
                // before selectedFieldIds is touched.
                val issuingFields = fieldsAndConfiguration.first as LoyaltyCardIssuingFields
                val configuration = fieldsAndConfiguration.second as PrideRelConfiguration
                // The output keeps the order of issuingFields.fields. A required field's id is
                // added before its type is looked at, so it is added whatever branch the field
                // takes.
                val formFields = issuingFields.fields.mapIndexed { _, field ->
                    if (field.required) {
                        screen.selectedFieldIds.add(field.id)
                    }
                    // Both values are read again for every field, but only the phone branch uses
                    // the country codes.
                    val issuingCountryCodes = configuration.issuingCountryCodes
                    val resourceManager = screen.resourceManager
                    // Branches on the declaration order of the field type
                    when (field.type.ordinal) {
                        // For ordinal 0 and the other simple branches, a missing label string or a
                        // null value becomes an empty string.
                        0 -> IssueLoyaltyCardScreenData.FormItem.FormField.EmailField(
                            field.id,
                            resourceManager.getString(field.labelKey) ?: "",
                            field.value ?: "",
                            null
                        )
                        // Each allowed value becomes a DropdownItem with a null second argument,
                        // whereas country items pass a drawable id there. A null values list gives
                        // an empty dropdown.
                        1 -> IssueLoyaltyCardScreenData.FormItem.FormField.DropdownField(
                            field.id,
                            resourceManager.getString(field.labelKey) ?: "",
                            field.value ?: "",
                            null,
                            field.values?.map { DropdownItem(it, null) } ?: emptyList()
                        )
                        // Ordinal 2 has no branch of its own, so it lands in else as a PlainField,
                        // as does any ordinal above 3.
                        3 -> {
                            // The list is sorted before mapping, so the dropdown follows the
                            // comparator's order. For example, region "DE" maps to the pair
                            // ("+49", "DE").
                            val countryCodes = issuingCountryCodes
                                .sortedWith(CountryDisplayNameComparator())
                                .map { countryCode ->
                                    val regionCode = countryCode.name
                                    val phoneNumberUtil = PhoneNumberHelper.phoneNumberUtil
                                    // A region it rejects is logged and gets dial code 0, so it
                                    // is shown as "+0" and not dropped.
                                    val dialCode = phoneNumberUtil.getCountryCodeForRegion(regionCode)
                                    Pair("+$dialCode", countryCode.name)
                                }
                            // The drawable name is "country_" plus the region lowercased with
                            // Locale.ROOT, so "DE" looks up "country_de" whatever the device
                            // locale.
                            val countryItems = countryCodes.map { (dialCode, regionCode) ->
                                DropdownItem(
                                    dialCode,
                                    resourceManager.getDrawableId("country_" + regionCode.lowercase(Locale.ROOT))
                                )
                            }
                            val value = field.value ?: ""
                            val numberForRegion = field.value ?: ""
                            // If the number cannot be parsed or splitPhoneNumber returns null, the
                            // first country's code with an empty number is used. With no issuing
                            // countries, countryItems.first() throws NoSuchElementException.
                            val parsedCountryCode = try {
                                // With an empty default region, parse succeeds only for a number
                                // in international form. A stored value starting with +49 yields
                                // 49, and splitPhoneNumber is then called with "+49". A local
                                // number throws and takes the fallback.
                                PhoneNumberHelper.phoneNumberUtil.parse(numberForRegion, "").countryCode
                            } catch (e: Exception) {
                                null
                            }
                            val split = parsedCountryCode?.let { code ->
                                PhoneNumberHelper.splitPhoneNumber(
                                    value,
                                    "+$code"
                                )
                            } ?: Pair(countryItems.first().value, "")
                            // If the split code matches no country item, for example a parsed +1
                            // when no issued region has that code, the first item is preselected.
                            // The number part stays as splitPhoneNumber returned it.
                            val selectedItem = countryItems.firstOrNull { it.value == split.first }
                                ?: countryItems.first()
                            // The number text shown is split.second, and the literal "Code" is
                            // passed unlocalized, unlike the field label.
                            IssueLoyaltyCardScreenData.FormItem.FormField.PhoneNumberField(
                                field.id,
                                resourceManager.getString(field.labelKey) ?: "",
                                split.second,
                                null,
                                "Code",
                                countryItems,
                                selectedItem
                            )
                        }
                        else -> IssueLoyaltyCardScreenData.FormItem.FormField.PlainField(
                            field.id,
                            resourceManager.getString(field.labelKey) ?: "",
                            field.value ?: "",
                            null
                        )
                    }
                }
                // Consents keep the order of issuingFields.consents, and required ones add their
                // ids to the same selectedFieldIds as required fields.
                val consents = issuingFields.consents.map { consent ->
                    if (consent.required) {
                        screen.selectedFieldIds.add(consent.id)
                    }
                    val resourceManager = screen.resourceManager
                    // A consent with a linkUrlKey gets its label styled with AppColors.linkColor
                    // and TextDecoration.Underline. Others get plain text.
                    val label = if (consent.linkUrlKey != null) {
                        AnnotatedString(
                            resourceManager.getString(consent.labelKey) ?: "",
                            x2.s_2(
                                AppColors.linkColor.value.toLong(),
                                0L,
                                null,
                                null,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                TextDecoration.Underline,
                                null,
                                12286
                            )
                        )
                    } else {
                        x2.b_2(resourceManager.getString(consent.labelKey) ?: "", null, 6)
                    }
                    // The last argument is false for every consent, whatever consent.required
                    // says.
                    IssueLoyaltyCardScreenData.FormItem.Consent(
                        consent.id,
                        label,
                        resourceManager.getString(consent.linkUrlKey ?: ""),
                        false
                    )
                }
                // One log is written per successful mapping, after all items are built. A null
                // cardName is logged as "Card name error", and each field is logged as its id
                // paired with its value, or an empty string when the value is null.
                screen.analyticsLogger.writeLog(
                    LogFactory.namedLog(
                        "Issue New Loyalty Card",
                        LoyaltyCardStartedAnalyticsLog(
                            cardName ?: "Card name error",
                            ArrayList(issuingFields.fields.map { Pair(it.id, it.value ?: "") })
                        )
                    )
                )
                // The status is passed through unchanged as the first element of the outer Pair,
                // which is the shape IssueCardResultConsumer2 casts to.
                Either.Right(Pair(issuingFields.status, Pair(formFields, consents)))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
