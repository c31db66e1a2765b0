package com.alledex.wifielf.viewmodel

import com.alledex.wifielf.base.CommonBaseViewModel

/**
 * View model of the network battery screen; its countdown holds no state here.
 */
class NetBatteryViewModelCommon : CommonBaseViewModel()
