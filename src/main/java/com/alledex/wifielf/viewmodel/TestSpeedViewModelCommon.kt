package com.alledex.wifielf.viewmodel

import com.alledex.wifielf.base.CommonBaseViewModel

/**
 * View model of the latency grid; the grid keeps its state in its adapter.
 */
class TestSpeedViewModelCommon : CommonBaseViewModel()
