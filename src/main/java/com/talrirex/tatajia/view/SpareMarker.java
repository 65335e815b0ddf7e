/*
 * Empty package-private class with no fields or methods.
 */
package com.talrirex.tatajia.view;

class SpareMarker {
}
