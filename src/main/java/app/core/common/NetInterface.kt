package app.core.common

import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface

/** A network interface of this device and one IPv4 address of it, where the stream is reachable. */
data class NetInterface(val name: String, private val inetAddress: InetAddress) {
    fun address(): InetAddress = inetAddress

    companion object {
        /** Every non-loopback interface that is up, with its IPv4 addresses. */
        @JvmStatic
        fun all(): List<NetInterface> =
            NetworkInterface.getNetworkInterfaces().toList()
                .filter { it.isUp && !it.isLoopback }
                .flatMap { ni ->
                    ni.inetAddresses.toList().filterIsInstance<Inet4Address>().map { NetInterface(ni.name, it) }
                }
    }
}
