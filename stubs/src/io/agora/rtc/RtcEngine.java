// Stand-in for the Agora RTC SDK's io.agora.rtc.RtcEngine (served only as an Android AAR): no media is sent or received.
// Joining a channel reports success to the handler; while in the channel the engine measures the microphone level
// (AudioRecord) and reports it at the interval asked; with no remote streams, muting one changes nothing.
package io.agora.rtc;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class RtcEngine {
    private static final int SAMPLE_RATE = 16000;
    private static RtcEngine engine;

    private IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AudioRecord recorder;
    private String channel;
    private int interval;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (channel == null || interval <= 0) {
                return;
            }
            IRtcEngineEventHandler.AudioVolumeInfo local = new IRtcEngineEventHandler.AudioVolumeInfo();
            local.volume = localLevel();
            handler.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[]{local}, local.volume);
            main.postDelayed(this, interval);
        }
    };

    /** One engine per process; creating it again gives it the new handler. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (engine == null) {
            engine = new RtcEngine();
        }
        engine.handler = handler;
        return engine;
    }

    public static synchronized void destroy() {
        if (engine != null) {
            engine.leaveChannel();
            engine = null;
        }
    }

    public int setLogFile(String filePath) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int enableSoundPositionIndication(boolean enabled) {
        return 0;
    }

    public int joinChannel(String token, final String channelName, String optionalInfo, final int uid) {
        final long start = SystemClock.elapsedRealtime();
        channel = channelName;
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
        recorder.startRecording();
        main.post(new Runnable() {
            @Override
            public void run() {
                handler.onJoinChannelSuccess(channelName, uid, (int) (SystemClock.elapsedRealtime() - start));
            }
        });
        main.post(report);
        return 0;
    }

    public int leaveChannel() {
        channel = null;
        main.removeCallbacks(report);
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
        return 0;
    }

    /** interval in ms; 0 or less turns the reports off */
    public int enableAudioVolumeIndication(int interval, int smooth) {
        this.interval = interval;
        main.removeCallbacks(report);
        main.post(report);
        return 0;
    }

    public int setRemoteVideoStreamType(int uid, int streamType) {
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        return 0;
    }

    /** Peak of the samples recorded since the last report, scaled to 0..255. */
    private int localLevel() {
        short[] samples = new short[SAMPLE_RATE * interval / 1000];
        int read = recorder.read(samples, 0, samples.length, AudioRecord.READ_NON_BLOCKING);
        int peak = 0;
        for (int i = 0; i < read; i++) {
            peak = Math.max(peak, Math.abs(samples[i]));
        }
        return peak * 255 / 32768;
    }
}
