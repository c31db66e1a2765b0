package com.alledex.wifielf;

/**
 * Declares no fields, so no XML resource can be referenced here.
 */
public final class R$xml {}
