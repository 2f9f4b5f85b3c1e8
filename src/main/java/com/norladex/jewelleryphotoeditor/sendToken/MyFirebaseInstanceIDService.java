/*
 * On each onTokenRefresh callback, reads a token string from the FirebaseInstanceId instance via
 * d(), logs it at debug level, and passes it to sendRegistrationToServer, which only logs it again
 * at error level.
 */
package com.norladex.jewelleryphotoeditor.sendToken;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = MyFirebaseInstanceIDService.class.getSimpleName();

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().d();

        Log.d(TAG, "Refreshed token: " + refreshedToken);

        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {

        Log.e(TAG, "RegistrationToServer: " + token);
    }
}
