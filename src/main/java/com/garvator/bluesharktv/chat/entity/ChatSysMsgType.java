/*
 * Defines the int codes that tag system chat messages, plus a nested set of user identity codes.
 * Interface fields are implicitly public static final, so these act as shared constants.
 */
package com.garvator.bluesharktv.chat.entity;

/**
 * ChatSysMsgType
 */
public interface ChatSysMsgType {
    /**
     * The two codes below zero are kept apart from the positive ones, and 9 is not assigned, so
     * code switching over these values must not assume a contiguous range.
     */
    int SYSTEM_MESSAGE_WEL = -1;
    int SYSTEM_MESSAGE_IN = -2;
    int SYSTEM_MESSAGE_PLAY = 1;
    int SYSTEM_MESSAGE_STOP = 2;
    int SYSTEM_MESSAGE_FORBID = 3;
    int SYSTEM_MESSAGE_GIFT = 4;
    int SYSTEM_MESSAGE_MUZZLED = 5;
    int SYSTEM_MESSAGE_UNMUZZLED = 6;
    int SYSTEM_MESSAGE_LOTTERY = 7;
    int SYSTEM_MESSAGE_NOTICE = 8;
    int SYSTEM_MESSAGE_MEI_REN_YU = 10;
    int SYSTEM_MESSAGE_XU_YUAN_DENG = 11;
    int SYSTEM_MESSAGE_WIN_RESULT = 12;
    int SYSTEM_MESSAGE_WIN_MRY_RESULT = 13;
    int SYSTEM_MESSAGE_XU_YUAN_DENG2 = 14;
    int SYSTEM_MESSAGE_HORN_SEND = 15;
    int SYSTEM_MESSAGE_LIGHTEN_FLOWER = 16;
    int SYSTEM_MESSAGE_LIGHTEN_RELATION = 17;
    int SYSTEM_MESSAGE_LIGHTEN_SHOW = 18;


    /**
     * Identity codes run from 0 to 4 and form a separate space from the message codes above.
     */
    interface UserIdentity {
        /**
         * 普通用户
         */
        public static final int USER_NORMAL = 0;
        /**
         * 主播
         */
        public static final int USER_ANCHOR = 1;
        public static final int USER_FG = 2;
        public static final int USER_CG = 3;
        public static final int USER_GF = 4;
    }
}
