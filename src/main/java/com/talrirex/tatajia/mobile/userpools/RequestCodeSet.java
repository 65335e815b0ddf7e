/*
 * Fixed set holding the password, sign-up, MFA and verification request codes.
 */
package com.talrirex.tatajia.mobile.userpools;

import java.util.HashSet;

final class RequestCodeSet extends HashSet<Integer> {

    RequestCodeSet() {
        super();
        add(10650);
        add(10651);
        add(10652);
        add(10653);

    }
}
