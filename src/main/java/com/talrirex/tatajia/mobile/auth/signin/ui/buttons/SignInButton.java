package com.talrirex.tatajia.mobile.auth.signin.ui.buttons;

/** Marker for sign-in button classes listed in an AuthUIConfiguration. */
public class SignInButton {
}
