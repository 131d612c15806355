/*
 * Names each kind of connection a network check can report, including no connection.
 */
package com.meltato.sdk.common.sdk_ads.model.dto;

/**
 * Connection kind found by NetworkHelper.getNetworkType.
 */
public enum SDKNetworkType {
    NotConnect, TypeWifi, TypeEthernet, TypeMobile2G, TypeMobile3G, TypeMobile4G, TypeMobile5G, TypeMobileOther, TypeMobileAndroidQ, TypeOther
}
