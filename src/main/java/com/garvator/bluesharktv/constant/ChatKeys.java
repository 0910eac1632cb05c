/*
 * Chat session keys, each a shared prefix with one hex digit appended, plus aliases that name the
 * dynamic and new-friend sessions.
 */
package com.garvator.bluesharktv.constant;

public interface ChatKeys {
    /**
     * Integer.toHexString gives lowercase digits without a prefix, so 0x6 appends "6" and 0xc
     * appends "c".
     */
    String firstKey = "D23087F5-4352-4B1E-AB7C-869BED6F88"+Integer.toHexString(0x6);
    String secondKey = "D23087F5-4352-4B1E-AB7C-869BED6F88"+Integer.toHexString(0x7);
    String thirdKey = "D23087F5-4352-4B1E-AB7C-869BED6F88"+Integer.toHexString(0x8);
    String fourthKey = "D23087F5-4352-4B1E-AB7C-869BED6F88"+Integer.toHexString(0xc);
    String fifthKey = "D23087F5-4352-4B1E-AB7C-869BED6F88"+Integer.toHexString(0xd);
    /** Session of dynamic notices (ChatSessionType.Dynamic, 7). */
    String dynamicSessionId = secondKey;
    /** Session of new-friend notices (ChatSessionType.SystemNewFriend, 12). */
    String newFriendsKey = fourthKey;
}
