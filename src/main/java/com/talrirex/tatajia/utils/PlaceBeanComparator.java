/*
 * Orders PlaceBean objects by head character string, placing # after every other value and
 * treating two # values as equal.
 */
package com.talrirex.tatajia.utils;

import com.talrirex.tatajia.model.PlaceBean;

import java.util.Comparator;

final class PlaceBeanComparator implements Comparator {
    PlaceBeanComparator() {
    }

    @Override
    public int compare(Object o, Object o2) {
        return comparePlaces((PlaceBean) o, (PlaceBean) o2);
    }

    public int comparePlaces(PlaceBean beanA, PlaceBean beanB) {
        if (beanA.getHeadChar().equals("#")) {
            return beanB.getHeadChar().equals("#") ? 0 : 1;
        }
        if (beanB.getHeadChar().equals("#")) {
            return -1;
        }
        // All remaining pairs use plain String compareTo.
        return beanA.getHeadChar().compareTo(beanB.getHeadChar());
    }
}
