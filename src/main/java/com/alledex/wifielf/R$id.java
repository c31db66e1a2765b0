package com.alledex.wifielf;

/**
 * Declares no fields, so no view id can be referenced here.
 */
public final class R$id {}
