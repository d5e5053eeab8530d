// Stand-in for the Agora RTC SDK's io.agora.rtc.Constants (served only as an Android AAR): the values the app uses.
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int VIDEO_STREAM_HIGH = 0;
}
