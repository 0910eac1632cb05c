/*
 * Records mono AMR narrowband audio from the microphone into a given file. It keeps the start time
 * so callers can poll elapsed seconds and peak amplitude while recording. start builds a new
 * recorder on each call, and release stops it, frees it and resets all state. start also calls
 * release itself on failure.
 */
package com.garvator.bluesharktv.message.chat.e;

import android.media.MediaRecorder;

import java.io.IOException;
import java.util.Date;

/**
 * 录音器
 */
public class AudioRecorder {
	private MediaRecorder recorder;
	private Date startTime;
	private boolean recording=false;
	
	/**
	 * 开始录音
	 * @param fileName 输出文件路径
	 * @return 是否开始录音
	 */
	public boolean start(String fileName) {
		boolean success=true;
		try {
			recorder=new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);//设置录制文件格式
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setAudioChannels(1);//单声道
			recorder.setAudioEncodingBitRate(16);
			recorder.setAudioSamplingRate(8000);
			recorder.setOutputFile(fileName);
			recorder.prepare();
			recorder.start();
			recording=true;
			startTime=new Date();
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			release();
			success=false;
		}
		return success;
	}
	
	public boolean isRecording() {
		return recording;
	}
	
	/**
	 * 获取录音时长（秒）
	 */
	public int getRecordSeconds(){
		if(recording){
			long mills=new Date().getTime()-startTime.getTime();
			// Whole seconds, truncated: 2999 ms elapsed gives 2.
			return (int)(mills/1000);
		}
		return 0;
	}
	
	/**
	 * 获取当前录音采样的最大音量
	 */
	public int getMaxAmplitude(){
		if(recording && recorder!=null){
			return recorder.getMaxAmplitude();
		}
		return 0;
	}
	
	/**
	 * 释放资源
	 */
	public void release(){
		if(recorder!=null){
			recorder.setOnErrorListener(null);
			try {
				// stop is wrapped because it throws IllegalStateException when recording never
				// started, as after a failed start. The release below must still run.
				recorder.stop();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			recorder.release();
			recorder=null;
			startTime=null;
			recording=false;
		}
	}
}
