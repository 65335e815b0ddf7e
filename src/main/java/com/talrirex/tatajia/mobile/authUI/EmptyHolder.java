/*
 * Declares a package-private class with no fields or methods.
 */
package com.talrirex.tatajia.mobile.authUI;

class EmptyHolder {
}
