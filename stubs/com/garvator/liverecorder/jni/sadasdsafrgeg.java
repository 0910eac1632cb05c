// Stand-in for the native request signer com.garvator.liverecorder.jni.sadasdsafrgeg (its keys live in a
// native library that is not here): no key is put in its place, both methods return an empty string.
package com.garvator.liverecorder.jni;

public class sadasdsafrgeg {
    /** The release access key: hidden in the native library, so "" here. */
    public String gfgsfwfwefwef() {
        return "";
    }

    /** The test access key: hidden in the native library, so "" here. */
    public String gasdasfsdet() {
        return "";
    }
}
