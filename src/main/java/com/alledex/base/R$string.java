package com.alledex.base;

/**
 * Declares no fields, so no string can be referenced here.
 */
public final class R$string {}
