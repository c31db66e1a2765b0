package com.alledex.ad;

/**
 * Declares no fields, so no XML resource can be referenced here.
 */
public final class R$xml {}
