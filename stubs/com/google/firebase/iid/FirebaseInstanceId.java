// Stand-in for Firebase's instance ID, which no registry here serves: the token is made on this
// device, and each refresh makes a new one.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The current token. */
    public String d() {
        return token;
    }

    void refresh() {
        token = UUID.randomUUID().toString();
    }
}
