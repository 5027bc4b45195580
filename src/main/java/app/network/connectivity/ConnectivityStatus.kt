package app.network.connectivity

import kotlinx.coroutines.flow.i1_2

/**
 * Provides the device's connectivity as a flow of `Boolean`s.
 */
interface ConnectivityStatus {

  /**
   * Represents the device's connected status.
   *
   * Returns: [i1_2] of `Boolean`s representing connectivity.
   */
  fun isConnected(): i1_2<Boolean>
}
