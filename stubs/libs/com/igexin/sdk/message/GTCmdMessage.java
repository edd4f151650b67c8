// Stand-in for the GeTui push SDK (com.igexin.sdk), which no registry serves. A plain stand-in: the
// result of a command sent to the push service.
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTCmdMessage implements Serializable {
}
