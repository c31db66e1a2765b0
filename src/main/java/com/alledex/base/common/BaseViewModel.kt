package com.alledex.base.common

import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models; their requests run in viewModelScope.
 */
open class BaseViewModel : ViewModel()
