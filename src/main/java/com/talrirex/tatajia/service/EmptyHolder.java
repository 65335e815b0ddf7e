/*
 * Declares an empty package-private class with no members.
 */
package com.talrirex.tatajia.service;

class EmptyHolder {
}
