// Stand-in for the GeTui push SDK's command result message (the SDK is not served).
package com.igexin.sdk.message;

public class GTCmdMessage {
}
