/*
 * Comparator that casts each raw argument to Integer and orders the values ascending by their
 * natural order.
 */
package com.talrirex.tatajia.utils;

import java.util.Comparator;

final class IntegerComparator implements Comparator {
    IntegerComparator() {
    }

    @Override
    public int compare(Object o, Object o2) {
        return compareIntegers((Integer) o, (Integer) o2);
    }

    public int compareIntegers(Integer r1, Integer r2) {
        return r1.compareTo(r2);
    }
}
