/*
 * Holds one ping run's counters, host and job, and keeps finished runs in a JSON list stored in
 * MMKV under "sp_ping_history". keepRun builds a record from the counters and writes it in front
 * of the list that history reads back.
 */
package com.alledex.wifielf.viewmodel

import app.common.JsonHelper
import app.model.PingRecord
import app.ping.PingJob
import com.alledex.wifielf.base.CommonBaseViewModel
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

/**
 * State of the ping screen: the counters of the current run, the host and the running job.
 */
class PingViewModelCommon : CommonBaseViewModel() {
    /** Pings sent in this run. */
    var totalCount = 0
    /** Pings of this run that got a reply. */
    var successCount = 0
    /** Sum of this run's reply delays in ms. */
    var delaySum = 0f
    /**
     * A flag for the screen to set; nothing in this class reads it.
     */
    var isPinging = false
    /** Empty means the default host. */
    var host = ""
    var job: PingJob? = null

    /** Keeps this run, newest first, in the ping history. */
    fun keepRun() {
        val run = PingRecord().apply {
            // Inside apply, host, sent and replies are the record's own fields, so the host comes
            // from the job and is null when there is no job.
            host = job?.host
            sent = totalCount
            replies = successCount
            // Loss is a fraction: 10 sent and 8 replies give 0.2.
            loss = if (sent == 0) 0F else (sent - replies).toFloat() / sent
            // The average over replies only: 8 replies summing 400 ms give 50 ms.
            delay = if (replies == 0) 0F else delaySum / replies
            time = System.currentTimeMillis()
        }
        // The whole list is read, extended and written back on every call.
        MMKV.defaultMMKV().putString("sp_ping_history", JsonHelper.instance.value.toJson(listOf(run) + history()))
    }

    companion object {
        /** The kept runs, newest first. */
        fun history(): Array<PingRecord> =
            Gson().fromJson(MMKV.defaultMMKV().decodeString("sp_ping_history", "[]"), Array<PingRecord>::class.java)
    }
}
