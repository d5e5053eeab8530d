/*
 * Receives push callbacks from the GeTui SDK. A transmitted payload is decoded to text, parsed
 * into a `PushMessage`, and routed by its action code. Action 2 sends the app back to login and
 * shows the message content in a toast; every other action goes to `PushHandler`. The client id
 * the SDK reports is saved in `SettingManager` under "client_id". The remaining callbacks do
 * nothing.
 */
package com.kk.starclasspad.push;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.kk.framework.model.PushMessage;
import com.kk.framework.util.GsonUtils;
import com.kk.framework.util.SettingManager;
import com.kk.starclasspad.MyApplication;
import com.kk.starclasspad.util.PushHandler;

@SuppressWarnings("deprecation")
public class GeTuiIntentService extends GTIntentService {

    /**
     * 接收个推消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        if (payload != null) {
            // Decodes the bytes with the platform default charset, so the sender's encoding must
            // match it for the JSON to parse correctly.
            String data = new String(payload);
            Log.v("onReceiveMessageData", "data = " + data);
            PushMessage pushMessage = GsonUtils.fromJson(data, PushMessage.class);

            // Action 2 calls `MyApplication.gotoLogin()` before the toast, so the login flow
            // starts and the server's text is shown as a long toast; any other action value goes
            // to the shared handler.
            if (pushMessage.getAction() == 2) {
                MyApplication.gotoLogin();
                Toast.makeText(context, pushMessage.getContent(), Toast.LENGTH_LONG).show();
            } else {
                PushHandler.handleMessage(context, pushMessage);
            }
        }
    }


    // 接收 cid
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> clientid = " + clientid);
        // Overwrites any earlier id under the same key, so only the latest client id is kept.
        SettingManager.getInstance().putString("client_id", clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
    }

    @Override
    public void onReceiveServicePid(Context context, int i) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
    }

}
