/*
 * Adds no members; ActivityKycCheckerBinder looks this type up against an activity.
 */
package kyc

interface ActivityKycCheckerProvider : KycCheckerProvider
