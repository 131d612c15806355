/*
 * Orders network interfaces by the natural order of their addresses as formatted by
 * AddressFormatter; resolveStreamUrls sorts with it and keeps the last interface.
 */
package com.gardelia.to.smart.tv.ui.activities.function.screen_mirror

import app.core.common.AddressFormatter
import app.core.common.NetInterface

internal class UrlComparator : Comparator<NetInterface> {
    override fun compare(left: NetInterface, right: NetInterface): Int {
        val leftHost = AddressFormatter.format(left.address())
        val rightHost = AddressFormatter.format(right.address())
        return compareValues(leftHost, rightHost)
    }
}
