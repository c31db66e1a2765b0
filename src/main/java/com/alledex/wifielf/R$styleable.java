package com.alledex.wifielf;

public final class R$styleable {
    /**
     * Ids are ascending; results are read by position, so reordering shifts indexes.
     */
    public static final int[] attrs = {2130968658, 2130968692, 2130968693, 2130969093, 2130969241, 2130969572, 2130969698,
            2130969699, 2130969986, 2130969994, 2130969995, 2130970151, 2130970152};
    public static final int[] attrPair = {2130968695, 2130969232};
}
