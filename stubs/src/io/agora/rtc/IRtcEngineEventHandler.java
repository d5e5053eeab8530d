// Stand-in for the Agora RTC SDK's io.agora.rtc.IRtcEngineEventHandler (served only as an Android AAR): the callbacks
// the stand-in RtcEngine fires.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    /** speakers: uid 0 is the local user; volume 0..255 */
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }
}
