package com.garvator.bluesharktv.message.chat.entity;

/**消息类型*/
public interface ChatMsgType {
    /**文本*/
    public static final int Text=1;
    /**图片*/
    public static final int Picture=2;
    /**声音*/
    public static final int Sound=3;
    /**分享*/
    public static final int Share=4;
    /**文件*/
    public static final int File=5;
    /**系统消息*/
    public static final int System=6;
    /**动态消息*/
    public static final int Dynamic=7;
    /**新动态消息*/
    public static final int Dynamic_New=8;
    /**修改群名*/
    public static final int Chat_Update_GroupName=9;
    /**申请加入群*/
    public static final int Join_Union=10;
    /**解除关系*/
    public static final int Dynamic_Release=11;
    /**系统，新好友*/
    public static final int System_New_Friend = 12;
    /**好友关系*/
    public static final int FRIEND_RELATION = 13;
}
