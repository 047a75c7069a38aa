/*
 * Delegates each hostname check to the platform's current default HttpsURLConnection verifier and
 * returns its verdict unchanged, so this class adds no rule of its own.
 */
package com.pelnolor.afusekt.tools;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier implements HostnameVerifier {
    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
