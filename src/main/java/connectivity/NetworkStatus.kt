package connectivity

/** The device's connectivity, as the dashboard asks for it. */
typealias NetworkStatus = app.network.connectivity.ConnectivityStatus
