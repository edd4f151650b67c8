// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk), which no registry serves. A plain stand-in:
// one Weibo post to share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
