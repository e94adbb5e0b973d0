package com.taltator.android.mmd.util;

import java.util.Collection;

public final class ListUtil {

    private ListUtil() {
    }

    /**
     * A null list counts as empty.
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
