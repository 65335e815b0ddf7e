/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.talrirex.tatajia.model;

public class LoginHistoryPreference {
}
