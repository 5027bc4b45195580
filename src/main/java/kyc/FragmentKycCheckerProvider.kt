/*
 * Adds no members; FragmentKycCheckerBinder looks this type up against a fragment.
 */
package kyc

interface FragmentKycCheckerProvider : KycCheckerProvider
