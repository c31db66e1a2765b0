package com.alledex.wifielf;

/**
 * Declares no fields, so no mipmap can be referenced here.
 */
public final class R$mipmap {}
