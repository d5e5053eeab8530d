/*
 * Drives the classroom screen. It asks the server to enter the class and keeps the returned
 * virtual class id. It starts an Agora video engine from the entry data and loads the virtual
 * students, reporting each outcome to the ClassRoomView. A ConnectivityManager callback records
 * whether a network is up in networkAvailable and shows one network-error dialog when it goes
 * down. Clicking that dialog while still offline queues a message on ReconnectHandler that shows
 * it again five seconds later. loadVirtualStudents sends virtualClassId, which stays 0 until
 * enterClassRoom succeeds, so entry has to come first.
 */
package com.kk.starclasspad.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.kk.framework.log.Logger;
import com.kk.framework.model.BaseBean;
import com.kk.framework.model.ClassRoomEnterBean;
import com.kk.framework.model.GetVirtualStudentBean;
import com.kk.framework.net.ApiService;
import com.kk.framework.net.ApiClient;
import com.kk.framework.net.RxSchedulers;
import com.kk.framework.util.ResourceHelper;
import com.kk.framework.util.ToastUtil;
import com.kk.starclasspad.MyApplication;
import com.kk.starclasspad.R;
import com.kk.starclasspad.build.ApiSubscriber;
import com.kk.starclasspad.util.AppPreferences;
import com.kk.starclasspad.util.AppUtils;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * 教室
 */

public class ClassRoomPresenter {
    /**
     * The what value of the delayed message that reshows the error dialog;
     * unregisterNetworkCallback removes pending messages by this value.
     */
    private static final int RECONNECT_MESSAGE = 100;
    private Context context;
    private ClassRoomView view;
    private int classId;
    private int roomType;
    /**
     * Built with the default Handler constructor, so it binds to the looper of the thread that
     * constructs the presenter.
     */
    private ReconnectHandler reconnectHandler = new ReconnectHandler();
    /**
     * Written only by a successful enterClassRoom; it is 0 before that and is sent as-is by
     * loadVirtualStudents.
     */
    private int virtualClassId;
    /**
     * Holds the last dialog created, so a second loss event while it is showing does not stack
     * another one.
     */
    private AlertDialog networkDialog;
    /**
     * Starts true and is flipped by the network callback; the dialog's click listener reads it to
     * decide whether to schedule another prompt.
     */
    private boolean networkAvailable = true;
    /**
     * Kept so the same instance can be unregistered; it stays null below API 21 or when no
     * ConnectivityManager is returned, and is reset to null after unregistering.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    public ClassRoomPresenter(ClassRoomView view, Context context, int classId, int roomType) {
        this.view = view;
        this.context = context;
        this.classId = classId;
        this.roomType = roomType;
    }

    /**
     * 注册网络回调
     */
    public void registerNetworkCallback(Activity activity) {
        // The NetworkCallback API needs API 21; on older devices nothing is registered and
        // networkAvailable stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connectionManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectionManager == null) {
                return;
            }
            // A request with no fields added on the builder, handed to requestNetwork, which both
            // requests a matching network and reports its changes to the callback.
            NetworkRequest request = new NetworkRequest.Builder().build();
            // The callback is stored in the field inside the same expression so
            // unregisterNetworkCallback can pass back this exact instance.
            connectionManager.requestNetwork(request, networkCallback = new ConnectivityManager.NetworkCallback() {

                //网络可用时调用
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    // Only resets the flag; an open dialog stays up, but clicking it will then
                    // schedule nothing.
                    networkAvailable = true;
                    Logger.log("onAvailable");
                }

                //丢失网络时调用
                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    Logger.log("onLost");
                    networkAvailable = false;
                    // Uses the presenter's context field, not the activity passed to register.
                    showNetworkErrorDialog(context);
                }

                //连接属性发生变化时调用
                @Override
                public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                    super.onLinkPropertiesChanged(network, linkProperties);
                    Logger.log("onLinkPropertiesChanged");
                }

                // Capability and link changes are only logged; they never change networkAvailable.
                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);
                    Logger.log("onCapabilitiesChanged");
                }

                @Override
                public void onLosing(Network network, int maxMsToLive) {
                    super.onLosing(network, maxMsToLive);
                    super.onLosing(network, maxMsToLive);
                    Logger.log("onLosing");
                    // A network that is about to be lost already counts as offline, so the dialog
                    // can appear before onLost arrives.
                    networkAvailable = false;
                    showNetworkErrorDialog(context);
                }

                //无法找到网络时调用
                @Override
                public void onUnavailable() {
                    // Fires when the request cannot be met, and is treated the same as a lost
                    // network.
                    super.onUnavailable();
                    Logger.log("onUnavailable");
                    networkAvailable = false;
                    showNetworkErrorDialog(context);
                }
            });
        }
    }

    /**
     * 注销网络回调（页面销毁时）
     */
    public void unregisterNetworkCallback(Activity activity) {
        // Dropping queued reconnect messages keeps the handler from showing the dialog after the
        // page is gone.
        reconnectHandler.removeMessages(RECONNECT_MESSAGE);
        // With no callback registered, the call only clears messages, so repeated calls are
        // harmless.
        if (networkCallback != null) {
            ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }

    public void enterClassRoom() {
        // Posts the stored user id and the classId given at construction; the reply reaches this
        // ApiSubscriber's onSuccess or onFailure.
        ApiClient.getInstance().create(ApiService.class)
                .enterClassRoom(AppPreferences.getInstance().getUserId(), classId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        // The cast assumes the enterClassRoom endpoint yields a
                        // ClassRoomEnterBean.
                        ClassRoomEnterBean bean = (ClassRoomEnterBean) baseBean;
                        handleResult(bean);
                    }

                    protected void handleResult(ClassRoomEnterBean bean) {
                        if (bean.isSuccess()) {
                            // Saved before the view is told, so a loadVirtualStudents call made
                            // from onEnterSuccess already sends the new id.
                            virtualClassId = bean.getData().getVirtualClassId();
                            view.onEnterSuccess(bean);
                        } else {
                            // A server-side rejection reaches the view with no toast.
                            view.onEnterFailed();
                        }
                    }

                    @Override
                    protected void onFailure(String code, String message) {
                        view.onEnterFailed();
                        // Any code other than "-1000" shows a toast: the server message if it is
                        // non-empty, otherwise the net_error string. For "-1000" only
                        // onEnterFailed runs.
                        if (!"-1000".equals(code)) {
                            //错误码不为-1000时提示错误信息，否则不提示
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtil.showToast(message);
                            } else {
                                ToastUtil.showToast(R.string.net_error);
                            }
                        }
                    }
                });
    }

    /**
     * Only a dialog that is currently showing blocks a new one; a dismissed dialog is replaced.
     */
    private void showNetworkErrorDialog(Context context) {
        if (networkDialog != null && networkDialog.isShowing()) {
            return;
        }
        networkDialog = AppUtils.createAlertDialog(context, "", "网络连接失败，请检查您的网络", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If a network came back before the click, nothing is queued and the prompt stops;
                // otherwise it comes back in 5000 ms through ReconnectHandler.
                if (!networkAvailable) {
                    reconnectHandler.sendEmptyMessageDelayed(RECONNECT_MESSAGE, 5000);
                }
            }
        });
        // When AppUtils returns null nothing is shown, and networkDialog stays null, so the next
        // loss event tries again.
        if (networkDialog == null) {
            return;
        }
        networkDialog.show();
    }

    /**
     * Returns the engine the caller should keep. If the bean or its data is null, or an engine
     * already exists, the passed engine comes back untouched. Otherwise a new engine is created,
     * set up and joined to the channel. Calling twice with the same variable therefore joins only
     * once.
     */
    public RtcEngine startAgoraEngine(ClassRoomEnterBean bean, RtcEngine rtcEngine, IRtcEngineEventHandler rtcObjectEventHandler) {
        if (bean == null) {
            Logger.log("startAgoraEngine bean == null");
            return rtcEngine;
        }
        if (bean.getData() == null) {
            Logger.log("startAgoraEngine bean.getData() == null");
            return rtcEngine;
        }
        if (rtcEngine != null) {
            Logger.log("rtcEngine != null");
            return rtcEngine;
        }
        try {
            rtcEngine = RtcEngine.create(context, ResourceHelper.getString(R.string.agora_app_id), rtcObjectEventHandler);
            // The SDK log goes under the app's external cache dir at class/file/log/agorasdk.log.
            rtcEngine.setLogFile(MyApplication.getInstance().getExternalCacheDir().getPath() + "/class/file/log/agorasdk.log");
            // Live broadcasting profile with the broadcaster role, so this client publishes its
            // own audio and video.
            rtcEngine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            rtcEngine.setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER);
            rtcEngine.enableLocalVideo(true);
            rtcEngine.enableVideo();
            // The view receives the engine before the preview starts and before the channel is
            // joined.
            view.onEngineStarted(rtcEngine);
            rtcEngine.startPreview();
            rtcEngine.enableSoundPositionIndication(true);
            // Joins with the server-issued token and channel name, using the user id narrowed by
            // the (int) cast as this client's uid.
            int x1 = rtcEngine.joinChannel(bean.getData().getVirtualClassToken(),
                    bean.getData().getVirtualClassChannelName(),
                    null,
                    (int) AppPreferences.getInstance().getUserId());
            // Asks for speaker volume reports every 300 ms with smoothing factor 3.
            int x2 = rtcEngine.enableAudioVolumeIndication(300, 3);
            // Requests the high-quality stream for the uid equal to the user's own id.
            int x3 = rtcEngine.setRemoteVideoStreamType((int) AppPreferences.getInstance().getUserId(),
                    io.agora.rtc.Constants.VIDEO_STREAM_HIGH);
            // The three return codes are only logged; a negative code does not reach
            // onEngineError.
            Logger.log("x1 = " + x1 + "; x2 = " + x2 + "; x3 = " + x3);
        } catch (Exception e) {
            // Any exception during creation or setup lands here; if create already succeeded, the
            // partly set-up engine is still returned below.
            Logger.log(e.toString());
            view.onEngineError();
        }
        return rtcEngine;
    }

    /**
     * selectVideoType is not sent to the server; it is handed back with the result so the view
     * knows which selection asked for the load.
     */
    public void loadVirtualStudents(final int selectVideoType) {
        ApiClient.getInstance().create(ApiService.class)
                .getVirtualStudents(AppPreferences.getInstance().getUserId(), virtualClassId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        GetVirtualStudentBean bean = (GetVirtualStudentBean) baseBean;
                        handleResult(bean);
                    }

                    protected void handleResult(GetVirtualStudentBean bean) {
                        // The whole bean is logged before isSuccess is checked.
                        Logger.log("getStudentInfoList bean = " + bean.toString());
                        if (bean.isSuccess()) {
                            view.onVirtualStudentsLoaded(bean, selectVideoType);
                        } else {
                            view.onVirtualStudentsFailed();
                        }
                    }

                    @Override
                    protected void onFailure(String code, String message) {
                        // Same toast rule as entry, but here onVirtualStudentsFailed runs after
                        // the toast.
                        if (!"-1000".equals(code)) {
                            //错误码不为-1000时提示错误信息，否则不提示
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtil.showToast(message);
                            } else {
                                ToastUtil.showToast(R.string.net_error);
                            }
                        }
                        view.onVirtualStudentsFailed();
                    }
                });
    }

    /**
     * A non-static inner class, so it can call showNetworkErrorDialog on this presenter; messages
     * with any other what value are ignored.
     */
    class ReconnectHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == RECONNECT_MESSAGE) {
                // Shows the dialog without rechecking networkAvailable, so it appears even if a
                // network returned during the wait.
                showNetworkErrorDialog(context);
            }
        }
    }
}
