/*
 * Subclasses the GeTui SDK's `PushService` without adding any behaviour.
 */
package com.kk.starclasspad.push;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {

}
