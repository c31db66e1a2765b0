/*
 * Gson-mapped app event record holding package, version, channel and device fields, plus an
 * event's name, type, time and untyped payload. Every field is a mutable property with a non-null
 * default except the payload.
 */
package com.alledex.base.beans

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldName

@Keep
class AppEvent {
    //包名
    var pkg: String = ""

    var vn: String = ""

    /**
     * vc starts at 1 and channel at "1", unlike the other fields, which start empty or at zero.
     */
    var vc = 1

    //下载渠道id
    var channel = "1"

    //操作系统名称
    @FieldName("os_name")
    var osName: String = ""

    //操作系统版本号
    @FieldName("os_version")
    var osVersion: String = ""

    //品牌
    var brand: String = ""

    //屏幕尺寸
    var screen: String = ""

    //手机型号
    var model: String = ""

    //网络类型
    @FieldName("network_type")
    var networkType = 0

    //设备类型
    @FieldName("device_type")
    var deviceType = ""

    //语言
    var language: String = ""

    //安装来源
    @FieldName("install_source")
    var installSource: String = ""

    //sdk版本
    @FieldName("sdk_version")
    var sdkVersion = 0

    //oaid id
    var oaid: String = ""

    //open_uid
    var openuid: String = ""

    //设备唯一身份
    var udid: String = ""

    //设备唯一身份
    var uuid: String = ""

    //注册时间
    @FieldName("register_time")
    var registerTime: Long = 0

    //事件时间
    @FieldName("evt_time")
    var eventTime: Long = 0

    //事件名称
    @FieldName("evt_name")
    var eventName: String = ""

    /**
     * Keyed as evt_type next to evt_name and evt_time; it stays empty unless assigned.
     */
    @FieldName("evt_type")
    var eventType: String = ""

    //事件数据
    @FieldName("evt_data")
    var eventData: Any? = null
}
