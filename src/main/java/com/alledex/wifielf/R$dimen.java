package com.alledex.wifielf;

/**
 * Declares no fields, so no dimension can be referenced here.
 */
public final class R$dimen {}
