/*
 * Mutable ad event record for Gson, where @SerializedName maps camelCase properties to snake_case
 * keys. Strings start empty and numbers at zero, so a field never set still has a value when
 * written out.
 */
package com.alledex.base.beans

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldName

@Keep
class AdDataEvent {
    var channel = ""

    //下载渠道
    @FieldName("sub_channel")
    var subChannel = ""

    @FieldName("ab_test_id")
    var abTestId = ""

    @FieldName("scenario_id")
    var scenarioId = ""

    //融合类型
    @FieldName("mediation_type")
    var mediationType = ""

    //广告平台ID
    @FieldName("mediation_adid")
    var mediationAdId = ""

    var mediation = 0

    //用户分层id
    @FieldName("segment_id")
    var segmentId = ""

    //联盟返回的cpm
    var ecpm = 0.0



    //广告类型
    @FieldName("rit_type")
    var ritType = ""

    @FieldName("bidding_type")
    var biddingType = 0

    @FieldName("request_id")
    var requestId = ""


    @FieldName("sdk_name")
    var sdkName = ""

    //广告位ID
    @FieldName("slot_id")
    var slotId = ""

    /**
     * Zero is the default, so a record that is never given an error code carries 0.
     */
    @FieldName("err_code")
    var errCode = 0

    @FieldName("custom_sdk_name")
    var customSdkName = ""

    @FieldName("err_msg")
    var errMsg = ""

    /**
     * The map stays null until set, and its values are typed Any, so each one is written by its
     * runtime type.
     */
    @FieldName("custom_data")
    var customData: HashMap<String, Any>? = null
    var position = ""
}
