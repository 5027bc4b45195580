/*
 * Combines four Either results into the ordered list of sections for the more-details screen: app
 * configuration, KYC info, an additional-consents flag and social items. Each Left becomes null
 * through rightOrNull. The legal and social sections are then left out, while the personal and
 * general sections come from MoreDetailsViewModel helpers.
 */
package more.details.ui

import com.galnobex.R
import com.galnobex.app_configuration.data.network.contract.AppConfiguration
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.more_details.data.network.contract.MoreDetailsItem
import app.either2.Either
import app.either.rightOrNull

internal class DefaultSectionsContinuation(
    private val viewModel: MoreDetailsViewModel
) : Function4<Either<*, AppConfiguration>, Either<*, KYCInfo>, Either<*, Boolean>, Either<*, List<MoreDetailsItem>>, List<MoreDetailsSection>> {
    override fun invoke(
        appConfig: Either<*, AppConfiguration>,
        kycInfoResponse: Either<*, KYCInfo>,
        hasAdditionalConsents: Either<*, Boolean>,
        moreDetails: Either<*, List<MoreDetailsItem>>
    ): List<MoreDetailsSection> {
        // A Left KYC result becomes null here and is still handed to buildPersonalSection.
        val kycInfo = kycInfoResponse.rightOrNull()
        val config = appConfig.rightOrNull()

        val detailsSection = MoreDetailsViewModel.buildPersonalSection(viewModel, kycInfo, false)
        // The legal section exists only when the configuration arrived. A failed consents lookup
        // counts as false rather than hiding the section.
        val legalSection = config?.let {
            MoreDetailsViewModel.buildLegalSection(
                viewModel,
                it.brandConsents,
                hasAdditionalConsents.rightOrNull() ?: false
            )
        }
        val socialSection = moreDetails.rightOrNull()?.let { items ->
            val resourceManager = viewModel.resourceManager
            val title = resourceManager.getString(R.string.more_details_section_title_social)
            MoreDetailsSection(
                title,
                items.map { item ->
                    val name = item.nameKey?.let { resourceManager.getString(it) } ?: ""
                    // A missing nameKey gives an empty label, and a missing icon asks for the
                    // drawable id of an empty name.
                    val iconRes = resourceManager.getDrawableId(item.icon ?: "")
                    // Each row gets its own OpenItemUrlAction, bound to that item.
                    MoreDetailsSection.Item(name, OpenItemUrlAction(item, viewModel), iconRes)
                }
            )
        }
        val generalSection = MoreDetailsViewModel.buildGeneralSection(viewModel, false)

        // The order is fixed: personal, legal, social, general. For example, with appConfig and
        // moreDetails both Left, listOfNotNull leaves at most the personal and general sections.
        return listOfNotNull(detailsSection, legalSection, socialSection, generalSection)
    }
}
