/*
 * Sources a share can come from: a referral or the contacts list.
 */
package analytics.events

enum class ShareSource {
    Referral, Contacts
}
