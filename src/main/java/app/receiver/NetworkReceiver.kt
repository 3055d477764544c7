/*
 * On every broadcast it receives, publishes the key "bus_network_changed" paired with
 * NetworkUtil's type code on the SharedFlowBus channel keyed by Pair.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.common.NetworkUtil
import app.tips.utils.SharedFlowBus

/** Tells the open pages the network type whenever the connection changes. */
class NetworkReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // The intent's contents are not read; the type is taken fresh from the context's
        // connectivity state.
        SharedFlowBus.publish(Pair::class.java).tryEmit(Pair("bus_network_changed", NetworkUtil.getNetworkType(context)))
    }
}
