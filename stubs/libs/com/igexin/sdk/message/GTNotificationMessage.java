// Stand-in for the GeTui push SDK (com.igexin.sdk), which no registry serves. A plain stand-in: a
// notification shown by the push service.
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTNotificationMessage implements Serializable {
}
