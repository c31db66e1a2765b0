/*
 * Keeps the pay-safe check's countdown in the view model.
 */
package com.alledex.wifielf.viewmodel

import app.speed.ModeCountdown
import com.alledex.wifielf.base.CommonBaseViewModel

/**
 * Holds the pay-safe check's countdown so the screen can cancel it when it closes.
 */
class PaySafeViewModelCommon : CommonBaseViewModel() {
    /**
     * Null until the screen starts a countdown.
     */
    var countdown: ModeCountdown? = null
}
