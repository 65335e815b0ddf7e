/*
 * Orders Phone objects by their sort-letter string: @ before everything, # after everything, the
 * rest in String order, and equal strings as ties.
 */
package com.talrirex.tatajia.utils;

import com.talrirex.tatajia.model.Phone;

import java.util.Comparator;

final class PhoneComparator implements Comparator {
    PhoneComparator() {
    }

    @Override
    public int compare(Object o, Object o2) {
        return comparePhones((Phone) o, (Phone) o2);
    }

    public int comparePhones(Phone phone, Phone phone2) {
        if (phone.getmSortLetters().equals(phone2.getmSortLetters())) {
            return 0;
        }
        // Example: @ against A gives -1, and A against # also gives -1, since only one side needs
        // to match.
        if (phone.getmSortLetters().equals("@") || phone2.getmSortLetters().equals("#")) {
            return -1;
        }
        if (phone.getmSortLetters().equals("#") || phone2.getmSortLetters().equals("@")) {
            return 1;
        }
        return phone.getmSortLetters().compareTo(phone2.getmSortLetters());
    }
}
