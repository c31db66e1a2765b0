package com.alledex.wifielf;

/**
 * Declares no fields, so no attribute can be referenced here.
 */
public final class R$attr {}
