package app.core.common;

import java.net.Inet6Address;
import java.net.InetAddress;

/** The host part of a URL for an address: IPv6 in brackets without its scope. */
public final class AddressFormatter {
    private AddressFormatter() {
    }

    public static String format(InetAddress address) {
        String host = address.getHostAddress();
        if (address instanceof Inet6Address) {
            int scope = host.indexOf('%');
            return "[" + (scope < 0 ? host : host.substring(0, scope)) + "]";
        }
        return host;
    }
}
