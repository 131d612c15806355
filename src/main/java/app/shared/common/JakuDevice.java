/*
 * Holds one device's reported properties as plain strings, each behind its own getter and setter,
 * with no parsing, defaults or checks. Nothing in the class ties one field to another, so a partly
 * filled object is as valid as a full one and any getter may return null.
 */
package app.shared.common;

/** A Roku's description, as its ECP /query/device-info gives it (every value kept as text). */
public class JakuDevice {
    /**
     * Every field starts null and stays null until its setter runs, so an element that a reply
     * lacked reads back as null.
     */
    private String host;
    private String udn;
    private String serialNumber;
    private String deviceId;
    private String vendorName;
    private String modelNumber;
    private String modelName;
    /**
     * MAC addresses stay in whatever text form they were set with; no format is checked or
     * normalised.
     */
    private String wifiMac;
    private String ethernetMac;
    private String networkType;
    private String userDeviceName;
    private String softwareVersion;
    private String softwareBuild;
    /**
     * From here the flag-like fields (secureDevice, the supports fields, the enabled fields,
     * headphonesConnected, isTv, isStick) hold text, so compare them as strings; nothing here
     * converts them to boolean.
     */
    private String secureDevice;
    private String language;
    private String country;
    private String locale;
    private String timeZone;
    /**
     * The offset is text too, so it must be parsed before any time arithmetic.
     */
    private String timeZoneOffset;
    private String powerMode;
    private String supportsSuspend;
    private String supportsFindRemote;
    private String supportsAudioGuide;
    private String developerEnabled;
    private String keyedDeveloperId;
    private String searchEnabled;
    private String voiceSearchEnabled;
    private String notificationsEnabled;
    private String notificationsFirstUse;
    private String supportsPrivateListening;
    private String headphonesConnected;
    private String isTv;
    private String isStick;

    public String getHost() {
        return host;
    }

    /**
     * Like every setter here, it stores the reference as given, with no trimming or null check,
     * and the matching getter returns that same reference.
     */
    public void setHost(String host) {
        this.host = host;
    }

    public String getUdn() {
        return udn;
    }

    public void setUdn(String udn) {
        this.udn = udn;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public String getEthernetMac() {
        return ethernetMac;
    }

    public void setEthernetMac(String ethernetMac) {
        this.ethernetMac = ethernetMac;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getUserDeviceName() {
        return userDeviceName;
    }

    public void setUserDeviceName(String userDeviceName) {
        this.userDeviceName = userDeviceName;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getSoftwareBuild() {
        return softwareBuild;
    }

    public void setSoftwareBuild(String softwareBuild) {
        this.softwareBuild = softwareBuild;
    }

    public String getSecureDevice() {
        return secureDevice;
    }

    public void setSecureDevice(String secureDevice) {
        this.secureDevice = secureDevice;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getTimeZoneOffset() {
        return timeZoneOffset;
    }

    public void setTimeZoneOffset(String timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }

    public String getPowerMode() {
        return powerMode;
    }

    public void setPowerMode(String powerMode) {
        this.powerMode = powerMode;
    }

    public String getSupportsSuspend() {
        return supportsSuspend;
    }

    public void setSupportsSuspend(String supportsSuspend) {
        this.supportsSuspend = supportsSuspend;
    }

    public String getSupportsFindRemote() {
        return supportsFindRemote;
    }

    public void setSupportsFindRemote(String supportsFindRemote) {
        this.supportsFindRemote = supportsFindRemote;
    }

    public String getSupportsAudioGuide() {
        return supportsAudioGuide;
    }

    public void setSupportsAudioGuide(String supportsAudioGuide) {
        this.supportsAudioGuide = supportsAudioGuide;
    }

    public String getDeveloperEnabled() {
        return developerEnabled;
    }

    public void setDeveloperEnabled(String developerEnabled) {
        this.developerEnabled = developerEnabled;
    }

    public String getKeyedDeveloperId() {
        return keyedDeveloperId;
    }

    public void setKeyedDeveloperId(String keyedDeveloperId) {
        this.keyedDeveloperId = keyedDeveloperId;
    }

    public String getSearchEnabled() {
        return searchEnabled;
    }

    public void setSearchEnabled(String searchEnabled) {
        this.searchEnabled = searchEnabled;
    }

    public String getVoiceSearchEnabled() {
        return voiceSearchEnabled;
    }

    public void setVoiceSearchEnabled(String voiceSearchEnabled) {
        this.voiceSearchEnabled = voiceSearchEnabled;
    }

    public String getNotificationsEnabled() {
        return notificationsEnabled;
    }

    public void setNotificationsEnabled(String notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    public String getNotificationsFirstUse() {
        return notificationsFirstUse;
    }

    public void setNotificationsFirstUse(String notificationsFirstUse) {
        this.notificationsFirstUse = notificationsFirstUse;
    }

    public String getSupportsPrivateListening() {
        return supportsPrivateListening;
    }

    public void setSupportsPrivateListening(String supportsPrivateListening) {
        this.supportsPrivateListening = supportsPrivateListening;
    }

    public String getHeadphonesConnected() {
        return headphonesConnected;
    }

    public void setHeadphonesConnected(String headphonesConnected) {
        this.headphonesConnected = headphonesConnected;
    }

    /**
     * Returns the stored text, not a boolean, despite the is prefix; null when the setter never
     * ran.
     */
    public String getIsTv() {
        return isTv;
    }

    public void setIsTv(String isTv) {
        this.isTv = isTv;
    }

    /**
     * As with getIsTv, the result is text and may be null.
     */
    public String getIsStick() {
        return isStick;
    }

    public void setIsStick(String isStick) {
        this.isStick = isStick;
    }
}
