/*
 * Stand-in for Google Sign-In, which no registry here serves, and a sign-in service that is not
 * rebuilt: only the members that the Auth plugin calls.
 */
package com.google.android.gms.common.api;

public final class Scope {
    /**
     * The uri is dropped; the real Scope keeps it.
     */
    public Scope(String scopeUri) {}
}
