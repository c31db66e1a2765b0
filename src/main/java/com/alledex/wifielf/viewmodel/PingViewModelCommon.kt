package com.alledex.wifielf.viewmodel

import app.ping.PingJob
import com.alledex.wifielf.base.CommonBaseViewModel

/**
 * State of the ping screen: the counters of the current run, the host and the running job.
 */
class PingViewModelCommon : CommonBaseViewModel() {
    /** Pings sent in this run. */
    var totalCount = 0
    /** Pings of this run that got a reply. */
    var successCount = 0
    var isPinging = false
    /** Empty means the default host. */
    var host = ""
    var job: PingJob? = null
}
