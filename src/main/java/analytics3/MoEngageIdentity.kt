/*
 * Value type holding a MoEngage user id; its equality and hash follow userId.
 */
package analytics3

import androidx.datastore.preferences.protobuf.n_2

data class MoEngageIdentity(val userId: String) : n_2()
