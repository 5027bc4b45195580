/*
 * Resolves industry category keys to localized labels from the app's string resources, for use
 * wherever a ResourceLookup is expected.
 */
package app.industry

import android.content.Context
import app.resources2.ResourceLookup
import com.galnobex.R

class IndustryLabelProvider(private val context: Context): ResourceLookup {

    override fun getString(key: String): String? {

        // Each known key maps to the string resource of the same name. Matching is exact and
        // case-sensitive, so "freelancer" falls through to else and yields null.
        val resource: Int? = when (key) {
            "ACCOUNTING_AUDIT_FINANCE" -> R.string.ACCOUNTING_AUDIT_FINANCE
            "ART_ENTERTAINMENT" -> R.string.ART_ENTERTAINMENT
            "AUTO_AVIATION" -> R.string.AUTO_AVIATION
            "BANKING_LENDING" -> R.string.BANKING_LENDING
            "BUSINESS_CONSULTANCY_LEGAL" -> R.string.BUSINESS_CONSULTANCY_LEGAL
            "CONSTRUCTION_REPAIR" -> R.string.CONSTRUCTION_REPAIR
            "EDUCATION_PROFESSIONAL_SERVICES" -> R.string.EDUCATION_PROFESSIONAL_SERVICES
            "FREELANCER" -> R.string.FREELANCER
            "GAMING_GAMBLING" -> R.string.GAMING_GAMBLING
            "INFORMATIONAL_TECHNOLOGIES" -> R.string.INFORMATIONAL_TECHNOLOGIES
            "INSURANCE_SECURITY" -> R.string.INSURANCE_SECURITY
            "MANUFACTURING" -> R.string.MANUFACTURING
            "MEDICAL_SERVICES" -> R.string.MEDICAL_SERVICES
            "NON_GOVERNMENTAL_ORGANIZATION" -> R.string.NON_GOVERNMENTAL_ORGANIZATION
            "PR_MARKETING" -> R.string.PR_MARKETING
            "PUBLIC_SECTOR_ADMINISTRATION" -> R.string.PUBLIC_SECTOR_ADMINISTRATION
            "RETAIL_WHOLESALE" -> R.string.RETAIL_WHOLESALE
            "TRAVEL_TOURISM" -> R.string.TRAVEL_TOURISM
            else -> null
        }

        // An unknown key returns null without touching the Context. A known key is read through
        // context.getString, so the label comes from the resources for the current configuration.
        return resource?.let(context::getString)
    }
}
