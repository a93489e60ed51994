/*
 * Subclasses the push SDK's PushService without changing any behavior.
 */
package com.syririo.linahu.alidriver.getui;

import com.igexin.sdk.PushService;

public class MyPushService extends PushService {

}
