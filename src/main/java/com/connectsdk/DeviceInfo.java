/*
 * Extends JakuDevice with one extra mutable field, a user-chosen device name. A static factory
 * turns an existing JakuDevice into a DeviceInfo by copying its properties one setter at a time.
 * Callers reach the factory through the static Companion instance. The factory leaves the extra
 * name null, so callers set it afterwards.
 */
package com.connectsdk;

import app.shared.common.JakuDevice;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeviceInfo extends JakuDevice {
  /**
   * Null until setCustomUserDeviceName is called, because fromDevice never assigns it.
   */
  @Nullable private String customUserDeviceName;
  /**
   * Shared holder of the factory, so callers write DeviceInfo.Companion.fromDevice(...).
   */
  @NotNull public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

  public final String getCustomUserDeviceName() {
    return this.customUserDeviceName;
  }

  public final void setCustomUserDeviceName(String customUserDeviceName) {
    this.customUserDeviceName = customUserDeviceName;
  }

  public static final class Companion {
    /**
     * Builds a fresh DeviceInfo and copies each listed property through its getter and setter. The
     * result is a separate object rather than a wrapper, so later setter calls on the source do
     * not reach it.
     */
    @NotNull
    public final DeviceInfo fromDevice(@NotNull JakuDevice jakuDevice) {
      // Throws before anything is built when null is passed, and the message names jakuDevice.
      Intrinsics.checkNotNullParameter(jakuDevice, "jakuDevice");
      DeviceInfo deviceInfo = new DeviceInfo();
      deviceInfo.setHost(jakuDevice.getHost());
      deviceInfo.setUdn(jakuDevice.getUdn());
      deviceInfo.setSerialNumber(jakuDevice.getSerialNumber());
      deviceInfo.setDeviceId(jakuDevice.getDeviceId());
      deviceInfo.setVendorName(jakuDevice.getVendorName());
      deviceInfo.setModelNumber(jakuDevice.getModelNumber());
      deviceInfo.setModelName(jakuDevice.getModelName());
      deviceInfo.setWifiMac(jakuDevice.getWifiMac());
      deviceInfo.setEthernetMac(jakuDevice.getEthernetMac());
      deviceInfo.setNetworkType(jakuDevice.getNetworkType());
      deviceInfo.setUserDeviceName(jakuDevice.getUserDeviceName());
      deviceInfo.setSoftwareVersion(jakuDevice.getSoftwareVersion());
      deviceInfo.setSoftwareBuild(jakuDevice.getSoftwareBuild());
      deviceInfo.setSecureDevice(jakuDevice.getSecureDevice());
      deviceInfo.setLanguage(jakuDevice.getLanguage());
      deviceInfo.setCountry(jakuDevice.getCountry());
      deviceInfo.setLocale(jakuDevice.getLocale());
      deviceInfo.setTimeZone(jakuDevice.getTimeZone());
      deviceInfo.setTimeZoneOffset(jakuDevice.getTimeZoneOffset());
      deviceInfo.setPowerMode(jakuDevice.getPowerMode());
      deviceInfo.setSupportsSuspend(jakuDevice.getSupportsSuspend());
      deviceInfo.setSupportsFindRemote(jakuDevice.getSupportsFindRemote());
      deviceInfo.setSupportsAudioGuide(jakuDevice.getSupportsAudioGuide());
      deviceInfo.setDeveloperEnabled(jakuDevice.getDeveloperEnabled());
      deviceInfo.setKeyedDeveloperId(jakuDevice.getKeyedDeveloperId());
      deviceInfo.setSearchEnabled(jakuDevice.getSearchEnabled());
      deviceInfo.setVoiceSearchEnabled(jakuDevice.getVoiceSearchEnabled());
      deviceInfo.setNotificationsEnabled(jakuDevice.getNotificationsEnabled());
      deviceInfo.setNotificationsFirstUse(jakuDevice.getNotificationsFirstUse());
      deviceInfo.setSupportsPrivateListening(jakuDevice.getSupportsPrivateListening());
      deviceInfo.setHeadphonesConnected(jakuDevice.getHeadphonesConnected());
      deviceInfo.setIsTv(jakuDevice.getIsTv());
      deviceInfo.setIsStick(jakuDevice.getIsStick());
      return deviceInfo;
    }

    private Companion() {
    }

    /**
     * Ignores the marker argument and delegates to the private constructor; the static Companion
     * field is created through it with null.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
