// Stand-in for the GeTui push SDK's PushService (the SDK is not served): the push channel's service, which here
// holds no connection; messages reach the app through GTIntentService.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
