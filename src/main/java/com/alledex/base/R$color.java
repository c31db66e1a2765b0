package com.alledex.base;

/**
 * Declares no fields, so no color can be referenced here.
 */
public final class R$color {}
