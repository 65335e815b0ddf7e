/*
 * Orders places by where the keyword last occurs in their names, so names with an earlier match
 * sort first.
 */
package com.talrirex.tatajia.activity.login;

import com.talrirex.tatajia.model.PlaceBean;

import java.util.Comparator;

final class PlaceNameComparator implements Comparator {

    final String keyword;

    PlaceNameComparator(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return comparePlaces((PlaceBean) o1, (PlaceBean) o2);
    }

    public int comparePlaces(PlaceBean place1, PlaceBean place2) {
        int result = 0;
        try {
            // A name without the keyword gets -1 and sorts before every match; for keyword AN, ANT
            // (index 0) comes before BANANA (index 3).
            int index1 = place1.getPlace_name().lastIndexOf(keyword);
            int index2 = place2.getPlace_name().lastIndexOf(keyword);
            if (index1 > index2)
                result = 1;
            else if (index1 < index2)
                result = -1;
        } catch (Exception e) {
            // Any exception, such as a null name, is printed and the pair counts as equal.
            e.printStackTrace();
        }
        return result;
    }
}
