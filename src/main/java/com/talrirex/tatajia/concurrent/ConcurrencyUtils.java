/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.talrirex.tatajia.concurrent;

class ConcurrencyUtils {
}
