/* Stand-in for the Getui push SDK (com.igexin.sdk), a closed SDK whose service talks to Getui's push
 * servers: a plain stand-in written from its callers in this project (getui/MyIntentService). Only the type is used (notification callbacks). */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTNotificationMessage implements Serializable {
}
