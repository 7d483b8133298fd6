/*
 * Stand-in for Google Sign-In, which no registry here serves, and a sign-in service that is not
 * rebuilt: only the members that the Auth plugin calls.
 */
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(int statusCode, String message) {
        // The status code lives only in the message; there is no getStatusCode here.
        super(statusCode + ": " + message);
    }
}
