// Stand-in for the Weibo SDK's TextObject (no registry serves the SDK): only the members this app calls.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
