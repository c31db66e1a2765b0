package com.alledex.base;

public final class R$styleable {
    /**
     * Ids are ascending; styled-attribute results are indexed by position in this array.
     */
    public static final int[] attrs = {2130968966, 2130968967, 2130968968, 2130968969, 2130969074, 2130970010};
}
