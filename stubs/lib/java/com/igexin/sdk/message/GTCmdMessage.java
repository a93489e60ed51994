/* Stand-in for the Getui push SDK (com.igexin.sdk), a closed SDK whose service talks to Getui's push
 * servers: a plain stand-in written from its callers in this project (getui/MyIntentService). Only the type is used (command result callback). */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTCmdMessage implements Serializable {
}
