/*
 * Tracks device connectivity for callers that need a quick check or must suspend until a network
 * appears. A callback registered at construction pushes true or false into a conflated broadcast
 * channel as Wi-Fi or cellular networks come and go. When the active network is not already
 * connected, waitForConnection subscribes to that channel. Subclasses can also push states through
 * the protected hooks.
 */
package app.integration

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.consent3.NetworkInfoResolver
import app.flowutil.offerIfOpen
import app.flowutil.orFalse
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.first

open class NetworkStatus(private val context: Context) : NetworkInfoResolver {
    /**
     * Because the channel is conflated, it keeps only the newest state and hands it to each new
     * subscriber first, so a late waiter still sees an availability report sent earlier.
     */
    private val connectedState: BroadcastChannel<Boolean> = ConflatedBroadcastChannel()
    private val connectivityManager: ConnectivityManager? =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    init {
        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        // The request matches networks that use either transport. If the service lookup returned
        // null, no callback is registered, and only a subclass calling onNetworkAvailable can then
        // release waiters.
        connectivityManager?.registerNetworkCallback(networkRequest, NetworkStateCallback())
    }

    /**
     * A connecting network counts as connected here; a null manager or a missing active network is
     * handed to orFalse.
     */
    override val isConnected: Boolean
        get() = connectivityManager?.activeNetworkInfo?.isConnectedOrConnecting.orFalse()

    protected fun onNetworkAvailable() {
        connectedState.offerIfOpen(true)
    }

    protected fun onNetworkLost() {
        connectedState.offerIfOpen(false)
    }

    override suspend fun waitForConnection() {
        // Unlike the isConnected property, this early return needs a fully connected network; a
        // network that is still connecting falls through to waiting for a true from the channel.
        if (connectivityManager?.activeNetworkInfo?.isConnected.orFalse()) {
            return
        }
        // Suspends until the callback reports an available network
        connectedState
            .openSubscription()
            .consumeAsFlow()
            .first { it == true }
    }

    private inner class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            onNetworkAvailable()
        }

        override fun onLost(network: Network) = onNetworkLost()
    }
}
