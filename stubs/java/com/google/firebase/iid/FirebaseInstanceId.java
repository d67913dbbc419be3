/*
 * Stand-in for Firebase Instance ID (the served firebase-iid is AndroidX-era and can't run here): hands out this
 * install's push token, made once and kept for the process.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = "stand-in-" + UUID.randomUUID();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Never null here; the library's may be null until a token is ready.
     */
    public String getToken() {
        return token;
    }
}
