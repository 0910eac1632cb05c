/*
 * Plays one local audio file at a time, building a new MediaPlayer on every play call. The
 * listeners set beforehand are attached to each new player, so set them before calling play. play
 * stops any current playback first, and stop detaches the listeners and releases the player.
 */
package com.garvator.bluesharktv.message.chat.e;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;

import com.garvator.bluesharktv.common.util.Logger;

/**
 * 音频播放器
 */
public class AudioPlayer {
	private MediaPlayer player;
	private OnErrorListener errorListener;
	private OnCompletionListener completionListener;
	private boolean playing=false;
	/**
	 * 设置播放错误监听事件
	 */
	public void setOnErrorListener(OnErrorListener errorListener){
		this.errorListener=errorListener;
	}
	/**
	 * 设置播放完成监听事件
	 */
	public void setOnCompletionListener(OnCompletionListener completionListener){
		this.completionListener=completionListener;
	}
	
	/**
	 * 播放本地音频
	 * @param soundLocalPath 音频文件路径
	 * @return 是否开始播放
	 */
	public boolean play(String soundLocalPath) {
		boolean success=true;
		if(playing) stop();
		try {
			player=new MediaPlayer();
			player.setOnErrorListener(errorListener);
			player.setOnCompletionListener(completionListener);
			player.setDataSource(soundLocalPath);
			player.prepare();
			player.start();
			playing=true;
		} catch (Exception e) {
			Logger.logException(e);
			// On any failure, the half-built player is released and dropped. This leaves player
			// null, so a later stop skips it.
			if(player!=null){
				player.release();
				player=null;
			}
			success=false;
		}
		return success;
	}
	
	/**
	 * 停止播放
	 */
	public void stop(){
		if(player!=null){
			player.stop();
			player.setOnErrorListener(null);
			player.setOnCompletionListener(null);
			player.release();
			player=null;
		}
		playing=false;
	}
}
