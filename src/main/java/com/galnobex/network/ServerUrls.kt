package com.galnobex.network

/**
 * Base URLs of the app's own servers, read by each place that builds a client. Each defaults to
 * its production address; pointAt (or the system property "galnobex.server", e.g.
 * "http://127.0.0.1:8080/") sends them all to one server on this machine. Set it before the first
 * client is built.
 */
object ServerUrls {
    @JvmField var walletApi = "https://m-api.example/api/19/3/"
    @JvmField var backendApi = "https://backend.example/api/19/3/"
    @JvmField var contentApi = "https://api.example/api/19/3/"
    @JvmField var paymentServer = "https://m-wallet.example/"
    @JvmField var pushProvisioning = "https://push-provisioning.example"
    /** Branch's link API (v1/url), which the QR scanner and link handlers read links from. */
    @JvmField var branchApi = "https://api2.branch.io/"

    init {
        System.getProperty("galnobex.server")?.let { pointAt(it) }
    }

    /** base ends in '/'; the versioned API paths are added as the servers expect them. */
    @JvmStatic
    fun pointAt(base: String) {
        walletApi = base + "api/19/3/"
        backendApi = walletApi
        contentApi = walletApi
        paymentServer = base
        pushProvisioning = base
        branchApi = base
    }
}
