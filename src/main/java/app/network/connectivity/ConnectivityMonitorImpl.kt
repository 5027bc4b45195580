/*
 * Turns Android network callbacks into a Boolean stream that reports whether the device is online.
 * A channelFlow first sends the current activeNetworkInfo state, then registers a
 * FlowNetworkCallback for networks that have both the internet and validated capabilities. Its
 * handlers send true on onAvailable, and send false on onLost or onUnavailable only when
 * activeNetworkInfo no longer reports a connected network. Capability and link-property changes
 * reach their handlers but send nothing. The callback is unregistered inside awaitClose when
 * collection of the flow ends.
 */
package app.network.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import logging.a_2
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.d1_2
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.i1_2
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.q1_2

class ConnectivityMonitorImpl(
  context: Context
) : ConnectivityStatus {

  /**
   * Fetched once at construction, and used by the initial check, by every handler and by
   * registration and unregistration.
   */
  private val connectivityManager =
    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  /**
   * Built once per instance, so every caller of isConnected gets this same field; the channelFlow
   * body runs again for each collection of the channelFlow.
   */
  private val connectivityFlow: i1_2<Boolean> = b2.g_2.s0(
    b2.g_2.F(channelFlow<Boolean> {
      a_2.a.g("Starting connectivity flow.")

      // Matches only networks that offer internet and have passed validation, so an unvalidated
      // network never triggers onAvailable here.
      val networkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        .build()

      val callback = FlowNetworkCallback(
        onLostHandler = { network ->
          a_2.a.g("callback onLost")
          if (connectivityManager.activeNetworkInfo?.isConnected != true) {
            // A single lost network does not mean offline: if Wi-Fi drops while mobile data is
            // still connected, activeNetworkInfo still reports connected and nothing is sent.
            trySend(false)
          }
        },
        onAvailableHandler = { network ->
          a_2.a.g("callback onAvailable")
          trySend(true)
        },
        onUnavailableHandler = {
          a_2.a.g("callback onUnavailable")
          if (connectivityManager.activeNetworkInfo?.isConnected != true) {
            // Same rule as onLost: false is sent only when no active network reports connected.
            trySend(false)
          }
        },
        onCapabilitiesHandler = { network, networkCapabilities ->
          val hasInternet = networkCapabilities.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
          a_2.a.g("callback onCapabilitiesChanged: hasInternet=$hasInternet")
        },
        onLinkPropertiesHandler = { network, linkProperties ->
          a_2.a.g("callback onLinkPropertiesChanged")
        }
      )

      // A null activeNetworkInfo counts as not connected, because the comparison with true fails.
      val initiallyConnected = connectivityManager.activeNetworkInfo?.isConnected == true
      a_2.a.g("send initial connected=$initiallyConnected")
      // Sent before registration, so a collector gets a value even if no callback ever fires.
      trySend(initiallyConnected)

      a_2.a.g("register network callback")
      // For a matching network that already exists, onAvailable can fire right after registration
      // and send true again after the initial value.
      connectivityManager.registerNetworkCallback(networkRequest, callback)

      a_2.a.g("await flow closing")
      // Suspends until the flow is cancelled or closed; unregistering here stops the handlers from
      // calling trySend afterwards.
      awaitClose {
        a_2.a.g("unregister callback")
        connectivityManager.unregisterNetworkCallback(callback)
      }
    }).onEach { connected ->
      a_2.a.g("connected changed. emit connect=$connected")
    },
    d1_2.a,
    q1_2.a_2.a,
    1
  )

  /**
   * Returns the shared field rather than building a new flow, so all callers observe one stream.
   */
  override fun isConnected(): i1_2<Boolean> {
    return connectivityFlow
  }

  /** Network callback that forwards every event to the matching handler. */
  class FlowNetworkCallback(
    val onLostHandler: (Network) -> Unit,
    val onAvailableHandler: (Network) -> Unit,
    val onUnavailableHandler: () -> Unit,
    val onCapabilitiesHandler: (Network, NetworkCapabilities) -> Unit,
    val onLinkPropertiesHandler: (Network, LinkProperties) -> Unit
  ) : ConnectivityManager.NetworkCallback() {

    /**
     * Each override calls the base implementation first, then passes its arguments unchanged to
     * the handler given at construction.
     */
    override fun onAvailable(network: Network) {
      super.onAvailable(network)
      onAvailableHandler(network)
    }

    override fun onCapabilitiesChanged(
      network: Network,
      networkCapabilities: NetworkCapabilities
    ) {
      super.onCapabilitiesChanged(network, networkCapabilities)
      onCapabilitiesHandler(network, networkCapabilities)
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
      super.onLinkPropertiesChanged(network, linkProperties)
      onLinkPropertiesHandler(network, linkProperties)
    }

    override fun onLost(network: Network) {
      super.onLost(network)
      onLostHandler(network)
    }

    override fun onUnavailable() {
      super.onUnavailable()
      onUnavailableHandler()
    }
  }
}
