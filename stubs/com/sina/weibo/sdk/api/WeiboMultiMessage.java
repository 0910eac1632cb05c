// Stand-in for the Weibo SDK's WeiboMultiMessage (no registry serves the SDK): only the members this app calls.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
