package com.alledex.wifielf;

/**
 * Declares no fields, so no layout can be referenced here.
 */
public final class R$layout {}
