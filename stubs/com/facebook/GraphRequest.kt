// Stand-in for the Facebook SDK's GraphRequest (SDK not on the class path; no Graph API here): b_2 is its Callback under the shortened name.
package com.facebook

class GraphRequest {
    fun interface b_2 {
        fun b(response: app.progress.s_2)
    }
}
