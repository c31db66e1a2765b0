package com.alledex.wifielf;

/**
 * Declares no fields, so no style can be referenced here.
 */
public final class R$style {}
