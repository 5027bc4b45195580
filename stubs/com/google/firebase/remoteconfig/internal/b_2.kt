// Stand-in for Firebase Remote Config's fetch handler under its shortened name (not served): no server, so a fetch answers with an empty response (a_2) and the values stay the defaults.
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class b_2(@JvmField val h: ConfigMetadataClient) {

    /** Fetches unless cached: there is nothing to fetch from, so the answer carries nothing new. */
    fun b(minimumFetchIntervalInSeconds: Long, previous: Task<*>, customHeaders: Map<String, String>?): Task<a_2> =
        Tasks.forResult(a_2())

    /** The fetch response. */
    class a_2
}
