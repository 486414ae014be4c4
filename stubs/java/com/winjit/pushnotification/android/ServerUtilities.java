/*
 * Replacement for the maker's push library (com.winjit.pushnotification), which cannot be had:
 * a type SplashAct declares a field of and never uses.
 */
package com.winjit.pushnotification.android;

public class ServerUtilities {
}
