package com.alledex.base.viewmodel;

import com.alledex.base.common.BaseViewModel;

/**
 * Declares no members; all behavior comes from BaseViewModel.
 */
public final class AppEventViewModel extends BaseViewModel {}
