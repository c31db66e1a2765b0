package com.alledex.base;

/**
 * Declares no fields, so no attribute can be referenced here.
 */
public final class R$attr {}
