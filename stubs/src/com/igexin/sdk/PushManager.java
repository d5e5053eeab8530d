// Stand-in for the GeTui push SDK's PushManager (the SDK is not served): initialize starts the channel's service;
// registering the app's intent service hands that service a client id made here, as the channel does once the app
// is registered. Messages reach the same service as an Intent with GTIntentService.EXTRA_PAYLOAD.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private final String clientId = UUID.randomUUID().toString().replace("-", "");

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userServiceName) {
        context.startService(new Intent(context, userServiceName));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentServiceName) {
        context.startService(new Intent(context, userIntentServiceName).putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
    }
}
