package com.alledex.wifielf;

/**
 * Declares no fields, so no array resource can be referenced here.
 */
public final class R$array {}
