package com.garvator.bluesharktv.message.chat.entity;

/**聊天会话类型*/
public interface ChatSessionType {
	/**错误的会话类型*/
	public static final int Error=0;
	/**私聊会话类型*/
	public static final int PrivateChat=1;
	/**群会话类型*/
	public static final int GroupChat=2;
	/**系统消息*/
	public static final int System=6;
	/**动态消息*/
	public static final int Dynamic=7;
	/**新动态消息*/
	public static final int DynamicNew=8;
	/**系统会话，新好友*/
	public static final int SystemNewFriend=12;
	/**好友关系变化*/
	public static final int FriendRelation=13;

}
