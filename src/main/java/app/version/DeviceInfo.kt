/*
 * Mutable holder for the device facts. Every field starts at zero, an empty string or null, so a
 * field that is never set reads as that default.
 */
package app.version

/**
 * Device facts sent with the cloud config request; DeviceInfoManager fills them in.
 */
class DeviceInfo {
    var proxyEnabled = 0
    var vpnEnabled = 0
    var manufacturerType = 0
    var adbEnabled = 0
    var channelId = 0
    var charging = 0
    var versionName = ""
    var versionCode = 0L
    var hardware: String? = null
    var root = 0
    var packageName = ""
    var simState = 0
    var chargeType = 0
    var deviceStartTime = 0L
    var model = ""
    var oaid = ""
    var ethernet = 0

    /**
     * Concatenates every field in declaration order. A null hardware prints as the text null
     * rather than throwing.
     */
    override fun toString(): String {
        return "DeviceInfo(proxyEnabled=" + proxyEnabled + ", vpnEnabled=" + vpnEnabled + ", manufacturerType=" +
                manufacturerType + ", adbEnabled=" + adbEnabled + ", channelId=" + channelId + ", charging=" + charging +
                ", versionName=" + versionName + ", versionCode=" + versionCode + ", hardware=" + hardware +
                ", root=" + root + ", packageName=" + packageName + ", simState=" + simState + ", chargeType=" +
                chargeType + ", deviceStartTime=" + deviceStartTime + ", model=" + model + ", oaid=" + oaid +
                ", ethernet=" + ethernet + ")"
    }
}
