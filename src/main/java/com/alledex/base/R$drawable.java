package com.alledex.base;

/**
 * Declares no fields, so no drawable can be referenced here.
 */
public final class R$drawable {}
