/*
 * Value type holding a user id; its equality and hash come from userId alone.
 */
package analytics3

import androidx.datastore.preferences.protobuf.n_2

data class MixpanelAnalyticsIdentity(val userId: String) : n_2()
