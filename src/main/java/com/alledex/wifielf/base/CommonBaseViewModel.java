/*
 * Adds nothing to BaseViewModel; the app's own view models can extend this shared base.
 */
package com.alledex.wifielf.base;

import com.alledex.base.common.BaseViewModel;

public class CommonBaseViewModel extends BaseViewModel {}
