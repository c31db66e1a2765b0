package com.alledex.wifielf.viewmodel

import com.alledex.wifielf.base.CommonBaseViewModel

/**
 * The LAN device scan runs in this model's viewModelScope.
 */
class NetRubbingViewModelCommon : CommonBaseViewModel()
