/*
 * Turns a result holding services grouped by category into the flat row list the services screen
 * shows. A failure passes through untouched, while a success becomes, for each category present, a
 * header row followed by one row per service, with finance always before utilities whatever the
 * map order. External services copy their own icon and texts. Internal services get a drawable and
 * texts looked up through the view model's resource manager, picked from each service's status,
 * counts or amounts.
 */
package app.dradebex

import com.galnobex.R
import com.galnobex.credits.data.network.contract.CreditLimitStatus
import com.galnobex.services.domain.model.A1CreditsFeatureService
import com.galnobex.services.domain.model.CreditsFeatureService
import com.galnobex.services.domain.model.CryptoCurrenciesFeatureService
import com.galnobex.services.domain.model.ExternalFeatureService
import com.galnobex.services.domain.model.FeatureService
import com.galnobex.services.domain.model.InternalFeatureService
import com.galnobex.services.domain.model.ServiceCategoryType
import com.galnobex.services.domain.model.VelreNixFeatureService
import com.galnobex.services.domain.model.VignettesFeatureService
import app.either2.Either
import failure.GenericError
import app.image.ImageSource
import java.math.BigDecimal
import money2.formatDefault

internal class ServiceSectionsMapper(val viewModel: DradeBexViewModel) :
    (Either<GenericError, Map<ServiceCategoryType, List<FeatureService>>>) -> Either<GenericError, List<FeatureServiceListItem>> {

    /**
     * Pairs the category with its services so absent categories can be dropped as null before
     * flattening.
     */
    private fun ServiceCategoryType.toListItem(services: List<FeatureService>): Pair<ServiceCategoryType, List<FeatureService>> {
        return this to services
    }

    /**
     * Resolved through the resource manager on each access, so the header text follows the current
     * resources.
     */
    private val ServiceCategoryType.title: String
        get() = when (this) {
            ServiceCategoryType.FINANCE -> viewModel.resourceManager.getString(R.string.finances_section_title)
            ServiceCategoryType.UTILITIES -> viewModel.resourceManager.getString(R.string.utilities_section_title)
        }

    override fun invoke(eitherCategories: Either<GenericError, Map<ServiceCategoryType, List<FeatureService>>>): Either<GenericError, List<FeatureServiceListItem>> =
        when (eitherCategories) {
            is Either.Left -> eitherCategories
            is Either.Right -> {
                val categoriesToServices: Map<ServiceCategoryType, List<FeatureService>> = eitherCategories.value
                // The fixed listOf order sets section order; a missing key gives null, while a key
                // mapped to an empty list still yields a header with no rows below it.
                val sections = listOf(
                    categoriesToServices[ServiceCategoryType.FINANCE]?.let { ServiceCategoryType.FINANCE.toListItem(it) },
                    categoriesToServices[ServiceCategoryType.UTILITIES]?.let { ServiceCategoryType.UTILITIES.toListItem(it) },
                )
                // Example: FINANCE mapped to a credits service and a crypto service, UTILITIES
                // absent, gives the finance header, the credits row, then the crypto row.
                val flattenedSections: List<FeatureServiceListItem> = sections.filterNotNull()
                    .flatMap { (category: ServiceCategoryType, services: List<FeatureService>) ->
                        val categoryItem = listOf(FeatureServiceCategory(category.title))
                        val serviceItems = services.map { service: FeatureService ->
                            val icon: ImageSource
                            // The tag is an Any: a String for external services and a KClass for
                            // internal ones.
                            val name: Any
                            val title: String
                            val description: String
                            val actionText: String
                            // Each branch below must assign all five vals on every path, since
                            // Kotlin rejects reading one that may be unset.
                            when (service) {
                                is ExternalFeatureService -> {
                                    // External services arrive display-ready, so their name
                                    // doubles as both tag and title.
                                    icon = service.icon
                                    name = service.name
                                    title = service.name
                                    description = service.info
                                    actionText = service.action
                                }
                                is InternalFeatureService -> {
                                    // Inside this block, getString and getQuantityString resolve
                                    // against the resource manager.
                                    with(viewModel.resourceManager) {
                                        // Internal services are identified by their class
                                        name = service::class
                                        // A1 credits get ImageSource.Empty, so their row carries
                                        // no drawable.
                                        icon = when (service) {
                                            is CreditsFeatureService -> ImageSource.DrawableRes(R.drawable.ic_service_credits)
                                            is CryptoCurrenciesFeatureService -> ImageSource.DrawableRes(R.drawable.ic_service_crypto)
                                            is VelreNixFeatureService -> ImageSource.DrawableRes(R.drawable.ic_service_utility_bills)
                                            is VignettesFeatureService -> ImageSource.DrawableRes(R.drawable.ic_service_vignettes)
                                            is A1CreditsFeatureService -> ImageSource.Empty
                                        }
                                        when (service) {
                                            is CreditsFeatureService -> {
                                                title = getString(R.string.more_credits_label)
                                                // Pending, rejected and not-requested limits all
                                                // show the same prompt to check the limit.
                                                when (service.limitStatus) {
                                                    CreditLimitStatus.PENDING,
                                                    CreditLimitStatus.REJECTED,
                                                    CreditLimitStatus.NOT_REQUESTED -> {
                                                        description = getString(R.string.no_limit_requested_subtitle)
                                                        actionText = getString(R.string.check_limit)
                                                    }
                                                    CreditLimitStatus.APPROVED -> {
                                                        // With an approved limit, a positive credit count
                                                        // shows that count and the amount due; a count of
                                                        // zero or below offers a new credit against the
                                                        // limit.
                                                        if (service.count > 0) {
                                                            description = getQuantityString(R.plurals.credits_count_quantitative, service.count, service.count)
                                                            // A null due amount skips formatting and passes null
                                                            // as the format argument.
                                                            actionText = getString(R.string.due_amount, service.dueAmount?.formatDefault())
                                                        } else {
                                                            description =
                                                                getString(R.string.no_active_credit, service.limitAmount?.formatDefault())
                                                            actionText = getString(R.string.apply_for_credit)
                                                        }
                                                    }
                                                }
                                            }

                                            is A1CreditsFeatureService -> {
                                                // These texts are looked up by resource name, not
                                                // id; a missing string falls back to an empty text.
                                                title = getString("a1_credit_service_title") ?: ""
                                                description = getString("a1_credit_service_subtitle", service.preApprovedAmount.formatDefault()) ?: ""
                                                actionText = getString("a1_credit_service_details") ?: ""
                                            }

                                            is CryptoCurrenciesFeatureService -> {
                                                title = getString(R.string.service_crypto_title)
                                                // compareTo ignores scale, so balances of 0 and 0.00
                                                // both count as no assets, unlike BigDecimal.equals.
                                                if (service.balance.value.compareTo(BigDecimal.ZERO) == 0) {
                                                    description = getString(R.string.service_crypto_info_no_assets)
                                                    actionText = getString(R.string.service_crypto_button_no_assets)
                                                } else {
                                                    description = getString(R.string.service_crypto_info_has_assets, service.balance.formatDefault())
                                                    actionText = getString(R.string.service_crypto_button_has_assets)
                                                }
                                            }

                                            is VelreNixFeatureService -> {
                                                title = getString(R.string.plans_utility_bills_title)
                                                // The count text needs both a subscription and
                                                // outstanding invoices; with no subscription the
                                                // generic pay prompt shows even when invoices are
                                                // outstanding.
                                                description = when {
                                                    service.hasSubscriptions && service.outstandingInvoicesCount > 0 -> {
                                                        getQuantityString(R.plurals.bills_count_quantitative,
                                                                          service.outstandingInvoicesCount,
                                                                          service.outstandingInvoicesCount)
                                                    }
                                                    service.hasSubscriptions -> getString(R.string.no_outstanding_invoices)
                                                    else -> getString(R.string.pay_your_bills)
                                                }
                                                // The action looks only at the invoice count, so
                                                // hasSubscriptions=false with 2 outstanding gives
                                                // the pay prompt alongside the due amount.
                                                actionText = when {
                                                    service.outstandingInvoicesCount > 0 ->
                                                        getString(R.string.due_amount, service.dueAmount?.formatDefault())
                                                    else -> getString(R.string.add_bill)
                                                }
                                            }

                                            is VignettesFeatureService -> {
                                                title = getString(R.string.more_vignettes_label)
                                                // Four cases: only expired, only active, both
                                                // (joined with a comma), and anything else,
                                                // including both zero, which falls to the order
                                                // prompt.
                                                description = when {
                                                    service.activeCount == 0 && service.recentlyExpiredCount > 0 ->
                                                        getString(R.string.recently_expired_vignettes_count, service.recentlyExpiredCount)
                                                    service.activeCount > 0 && service.recentlyExpiredCount == 0 ->
                                                        getQuantityString(R.plurals.active_vignettes_count_quantitative,
                                                                          service.activeCount,
                                                                          service.activeCount)
                                                    // Example: 2 active and 1 recently expired gives the
                                                    // active plural for 2, a comma, then the expired
                                                    // text for 1.
                                                    service.activeCount > 0 && service.recentlyExpiredCount > 0 -> {
                                                        val active = getQuantityString(R.plurals.active_vignettes_count_quantitative,
                                                                                       service.activeCount,
                                                                                       service.activeCount)
                                                        val expired = getString(R.string.recently_expired_vignettes_count, service.recentlyExpiredCount)
                                                        "$active, $expired"
                                                    }
                                                    else -> getString(R.string.order_vignette)
                                                }
                                                // Any active vignette switches the button to buying
                                                // again; otherwise it invites a first purchase.
                                                actionText = if (service.activeCount > 0) {
                                                    getString(R.string.buy_again)
                                                }
                                                else {
                                                    getString(R.string.buy_now)
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // The computed title is stored as name, and the identifier computed
                            // above as tag.
                            FeatureServiceItem(
                                tag = name,
                                featureService = service,
                                icon = icon,
                                name = title,
                                info = description,
                                action = actionText,
                            )
                        }
                        // The header always precedes its rows within a section.
                        categoryItem + serviceItems
                    }
                Either.Right(flattenedSections)
            }
        }
}
