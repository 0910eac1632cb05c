/*
 * Keeps a downloadable native library in an app files subdirectory up to date by comparing a local
 * version descriptor and file MD5 hashes with a descriptor fetched over HTTP. The constructor
 * fixes the three file paths, runs checkReplace to promote a verified pending temp file, then
 * posts a check message to the handler. The handler runs checkNeed on a background thread; when it
 * returns 1, downloadSo starts two threads that fetch the descriptor and the library into the
 * directory. When the library stream ends, the finish message makes the handler call checkSo,
 * which deletes the temp file unless its MD5 matches the server info, and then checkReplace again.
 * The info field, download_so_url and the files on disk are shared between the handler and these
 * threads.
 */
package com.garvator.bluesharktv.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.garvator.bluesharktv.common.util.FileCacheManager;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.entity.SoInfoEntity;
import com.garvator.bluesharktv.navigation.VersionInfoParser;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

/**
 * <pre>
 *     类名称：SoUpdateController
 *     类描述： 动态更新的so文件
 * </pre>
 */
public class SoUpdateController {

	/**
	 * Server version info from the latest checkNeed; null until that runs or when the fetch fails.
	 * checkSo and isTmpVerified compare against its MD5.
	 */
	public  SoInfoEntity info = null;
	/**
	 * Checked by both download loops after each chunk write; when true the loop exits without
	 * posting a finish message.
	 */
	boolean isInterceptDownload = false;
	/**
	 * Message codes for the handler; only the check and library-finish codes have cases there, and
	 * the others fall to default.
	 */
	private final int MSG_CHECK__SO_UPDATE = 0xD1C;
	private final int MSG_UPDATE_PROGRESS = 0xD1D;
	private final int MSG_XML_FINISH_DOWNLOAD = 0xD1E;
	private final int MSG_SO_FINISH_DOWNLOAD = 0xD1F;

	/**
	 * File names are concatenated straight onto this path, so the subdirectory string carries its
	 * own trailing separator.
	 */
	String SoPath = null;
	private Context mContext;
	// 把下载到的文件命名为 libVenusServer.so.tmp
	File version_file = null;  // 本地原来已有的version文件
	File So_file = null; // so文件的临时储存
	File Data_file = null; // 目标数据文件 为 libVenusServer.so
	/**
	 * String forms of the temp and live library paths, because getFileMd5 takes a path rather than
	 * a File.
	 */
	String So_file_str = null;
	String Data_file_str = null;
	/**
	 * Last parsed local descriptor; both copyFile and checkNeed overwrite it.
	 */
	SoInfoEntity info_local = null;

	/**
	 * Channel segment for descriptor URLs; empty selects the fixed "all" path.
	 */
	String update_name = "";
	/**
	 * Set from the server info in checkNeed; while empty, downSoRunnable falls back to its
	 * built-in address.
	 */
	String download_so_url  = "";




	public SoUpdateController(Context mContext){
		this.mContext = mContext;

		SoPath = FileCacheManager.getInstance().getFilesPath(mContext, "/updateSOFile/");
		version_file = new File(SoPath+"so_version.xml");
		So_file = new File(SoPath + "libVenusServer.so.tmp");
		Data_file = new File(SoPath + "libVenusServer.so");

		So_file_str = SoPath+"libVenusServer.so.tmp";
		Data_file_str = SoPath+"libVenusServer.so";
		Logger.logDebug("the package name was set to "+update_name);

		// 先检查本地的有没有So文件，有的话替换前面的so文件
		// 之后再开启下载新的so文件
		checkReplace();
		// checkReplace runs synchronously first so a temp file left by an earlier download is
		// promoted before the new check. The check itself is deferred to the handler, which moves
		// the network work onto a new thread.
		handler.sendEmptyMessage(MSG_CHECK__SO_UPDATE);

	}
	public void SoUpGradeInfo(String channelName){
	}

	// 将下载的临时so文件更名
	public void checkReplace(){

		// Empty strings stand for a missing file; getFileMd5 also returns an empty string when
		// reading fails.
		String data_md5_value  = "";
		String so_md5_value = "";
		if(Data_file.exists()){
			data_md5_value = getFileMd5(Data_file_str);
			Logger.logDebug(" data_md5_value is " + data_md5_value);
		}
		if(So_file.exists()){
			so_md5_value = getFileMd5(So_file_str);
			Logger.logDebug("so_md5_value "+ so_md5_value);
			// A temp file survives only if its MD5 matches the server info or, while info is null
			// (as it is during construction), the local descriptor's MD5.
			if(!isTmpVerified(so_md5_value)){
				So_file.delete();
				Logger.logDebug("tmp so md5 does not match version info, delete.");
			}
		}

		// So_file.exists() is evaluated again here, so a temp file deleted above falls into the
		// "tmp missed" or "two files missed" branches.
		if (Data_file.exists() && So_file.exists() ) {
			// 去除不需要更新的，如果新老文件md5相同就不换,md5不同才换
			if (data_md5_value.equals(so_md5_value)) {
				Logger.logDebug(" the md5 is same, no need to replase.");
			} else {
				if (So_file.exists()) {
					// The verified temp file takes over the live library's name.
					So_file.renameTo(Data_file);
				}
				if (Data_file.exists()) {
					Logger.logDebug("copy and rename complete.");
				}
			}
		} else if (!Data_file.exists() && So_file.exists() ) {
			// 如果data文件不存在， so文件存在，则替换好
			if (So_file.exists()) {
				// With no live library yet, the verified temp file becomes it directly.
				So_file.renameTo(Data_file);
			}
			Logger.logDebug("data file missed replace. ");

		}else if (Data_file.exists() && !So_file.exists() ) {
			// 如果data文件存在， so文件不存在，则啥也不干
			Logger.logDebug("so tmp file missed . ");

		}else {
			// 如果2个文件都不存在，则啥也不干
			Logger.logDebug("two files missed ,do nothing. ");
		}

	}





	// 拷贝文件  srcFile目标文件， tagFile为copy后的文件
	public void copyFile(String srcFile,String tagFile){

		// Copies srcFile to tagFile unless the local descriptor's MD5 disagrees with srcFile, in
		// which case srcFile is deleted, or tagFile already has the same content. Every exception
		// is logged and swallowed.
		try {
			int byteread = 0; // 读取的字节数
			// 如果version文件存在且其中的md5和源文件不同，删除源文件，不拷贝
			if (version_file.exists()) {
				FileInputStream vefin = new FileInputStream(version_file);
				Logger.logDebug("version file exist.");
				info_local = VersionInfoParser.parse(vefin);
				boolean old_so_same = true;

				// 验证md5 是否相同，不同的话，删除源文件
				if(!(info_local.getMd5().equals(getFileMd5(srcFile)))){
					old_so_same = false;
					//删除文件
					File old_file = new File(srcFile);
					old_file.delete();
					Logger.logDebug("old md5"+getFileMd5(srcFile)+ " local md5 "+ info_local.getMd5());
					Logger.logDebug("incorrect so. delete");
				}
				vefin.close();
				if (!old_so_same) {
					// 若一开始的临时文件在这里不符合要求(MD5不一样)
					// 则不要更新
					return;
				}
			}


			// 拷贝文件,如果目标文件夹下有不同的文件则把原来的删除再替换
			File tmp = new File(srcFile);
			if (tmp.exists()) {
				// 计算拷贝文件的md5，与目的文件的md5相同则不拷贝
				// md5不同，直接覆盖
				String tmp_so_md5 = getFileMd5(srcFile);
				File old_To = new File(tagFile);
				if (old_To.exists()){
					String tmp_old_md5 = getFileMd5(tagFile);
					if(tmp_old_md5.equals(tmp_so_md5)){
						Logger.logDebug("file is same , do nothing.");
						return;
					}else {
						// 删除已经存在的文件
						old_To.delete();
						Logger.logDebug("have new version, update.");

					}
				} else {
					// 如果目标不存在就创建路径,并且拷贝过去
					String tmp_path = tagFile.substring(0, tagFile.indexOf("libVenusServer.so"));
					File newPath = new File(tmp_path);
					if (!newPath.exists()) {
						Logger.logDebug("make new path dir if not exist");
						newPath.mkdirs();
					}
				}

				// 只有替换和第一次拷贝的需要拷贝过去，如果md5相同就不拷贝
				try (InputStream copyin = new FileInputStream(srcFile);
					 FileOutputStream copyout = new FileOutputStream(tagFile)) {
					// Copies in 1444-byte chunks; try-with-resources closes both streams even if a
					// write throws.
					byte[] buffer = new byte[1444];
					while ((byteread = copyin.read(buffer)) != -1) {
						copyout.write(buffer, 0, byteread);
					}
				}
			} else {
				Logger.logDebug("file does not exist, do nothing.");
			}
		} catch (Exception e) {
			Logger.logDebug("copy failed.");
			e.printStackTrace();
		}
	}


	/**
	 * Streams the library into the temp name, not the live one, so the live library stays
	 * untouched until checkSo and checkReplace accept the download.
	 */
	private Runnable downSoRunnable = new Runnable() {
		@Override
		public void run() {
			// No download happens unless external storage is in the MEDIA_MOUNTED state.
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				Logger.logDebug("No SD card was founded, do not download ");
				return;
			}
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;

			try {
				URL SoURL = null;
				// Uses the server-supplied address when checkNeed has set one, otherwise the
				// built-in default.
				if(download_so_url.equals("")){
					SoURL = new URL("http://sdkdownload.galaxyclouds.cn:8080/update/all/android/libVenusServer.so");
					Logger.logDebug("the so url is http://sdkdownload.galaxyclouds.cn:8080/update/all/android/libVenusServer.so");
				}else{
					SoURL = new URL(download_so_url);
					Logger.logDebug("the so url is "+download_so_url);

				}
				conn = (HttpURLConnection) SoURL.openConnection();
				conn.connect();

				conn.getContentLength();
				is = conn.getInputStream();
				File dir = new File(SoPath);
				if (!dir.exists()) {
					Logger.logDebug("make dir if not exist");
					dir.mkdirs();
				}
				String so = SoPath+"libVenusServer.so.tmp";
				File file = new File(so);
				fos = new FileOutputStream(file);
				int RECEIVE_BUFFERSIZE=1024;
				int packagesize;  //下载一次的大小
				byte[] bufer = new byte[RECEIVE_BUFFERSIZE];
				// Each read posts a progress message, which the handler ignores. A read of -1 at
				// end of stream, or 0, posts the finish message and exits. Leaving through
				// isInterceptDownload posts no finish message.
				do {
					packagesize = is.read(bufer);
					handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
					if(packagesize <= 0) {
						handler.sendEmptyMessage(MSG_SO_FINISH_DOWNLOAD);
						break;
					}
					fos.write(bufer, 0, packagesize);	//这里读取实际有效的那个长度
				} while (!isInterceptDownload);
				fos.close();
			}catch(MalformedURLException e){
				e.printStackTrace();
			}catch(IOException e){
				e.printStackTrace();
				// A failed transfer deletes the partial temp file so a later checkReplace cannot
				// promote it.
				So_file.delete();
				Logger.logDebug("so download failed.");
			} finally {
				closeQuietly(is);
				closeQuietly(fos);
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
	};

	/**
	 * Overwrites so_version.xml, which checkNeed, isTmpVerified and copyFile later read as the
	 * local descriptor. It runs in parallel with the library download, and its finish message has
	 * no case in the handler.
	 */
	private Runnable downVersionRunnable = new Runnable() {
		@Override
		public void run() {
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				Logger.logDebug("No SD card was founded, do not download \n");
				return;
			}
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				URL SoURL = null;
				// Same channel rule as getVersionInfoFromServer: an empty update_name selects the
				// "all" path.
				if(update_name.equals("")){
					SoURL = new URL("http://sdkdownload.galaxyclouds.cn:8080/update/all/android/so_version.xml");
				}else{
					SoURL = new URL("http://sdkdownload.galaxyclouds.cn:8080/update/"+update_name+"/android/so_version.xml");
				}
				conn = (HttpURLConnection) SoURL.openConnection();
				conn.connect();

				conn.getContentLength();
				is = conn.getInputStream();
				File dir = new File(SoPath);
				if (!dir.exists()) {
					Logger.logDebug("make dir if not exist");
					dir.mkdirs();
				}
				String version = SoPath+"so_version.xml";
				File file = new File(version);
				fos = new FileOutputStream(file);
				int RECEIVE_BUFFERSIZE=1024;
				int packagesize;  //下载一次的大小
				byte[] bufer = new byte[RECEIVE_BUFFERSIZE];
				do {
					packagesize = is.read(bufer);
					handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
					if(packagesize <= 0) {
						handler.sendEmptyMessage(MSG_XML_FINISH_DOWNLOAD);
						break;
					}
					fos.write(bufer, 0, packagesize);	//这里读取实际有效的那个长度
				} while (!isInterceptDownload);
				fos.close();
			}catch(MalformedURLException e){
				e.printStackTrace();
			}catch(IOException e){
				e.printStackTrace();
			} finally {
				closeQuietly(is);
				closeQuietly(fos);
				if (conn != null) {
					conn.disconnect();
				}
			}

		}
	};


	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this controller,
	 * so that thread needs a Looper. handleMessage, and with it checkSo and checkReplace, runs on
	 * that thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_CHECK__SO_UPDATE:
				new Thread() {
					public void run() {
				try {
                	// A nonzero result starts downloadSo on yet another thread, which in turn
                	// starts the two download threads.
                	int ret = checkNeed();//核心自动下载
                	if(ret != 0){
                		new Thread() {
                			public void run() {
                				downloadSo();
                			};
                		}.start();
                	}
                } catch (FileNotFoundException e) {
                	// Raised when the local descriptor cannot be opened; this check is then
                	// abandoned with no download.
                	e.printStackTrace();
                }
					}
				}.start();
				break;
			case MSG_SO_FINISH_DOWNLOAD:
				// Verification must come before promotion; otherwise checkReplace could rename an
				// unverified temp file into the live name.
				checkSo();
				checkReplace();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 1 need upgrade
	 * 0 donot need upgrade
	 * @throws FileNotFoundException
	 */
	final int checkNeed() throws FileNotFoundException{
		// Fetch failures leave info null and download_so_url unchanged. A null download URL in the
		// parsed info also lands in this catch.
		try {
			info = getVersionInfoFromServer();
			if(info!=null){
				Logger.logDebug(" the server md5 is "+info.getMd5());
				download_so_url = info.getDownloadURL().toString();
				Logger.logDebug("the download so url is " +download_so_url);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 更新
		int needUpdate = 1;
		if(version_file.exists()){
			// If the descriptor vanishes between exists() and here, FileNotFoundException
			// propagates to the caller.
			FileInputStream vefin = new FileInputStream(version_file);
			info_local = VersionInfoParser.parse(vefin);
			// 判断是否需要重新下载，如果本地文件就已经是最新了，那么就不会下载了。
			if(info!=null && (info_local.getVersionCode()< info.getVersionCode() || !getFileMd5(Data_file_str).equals(info.getMd5()))){
				Logger.logDebug("version changed , need to download new so. \n");
			} else {
				needUpdate = 0;
			}
			try {
				vefin.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return needUpdate;
	}

	/**
	 * Returns null on a malformed URL, a non-200 response or an IOException. Connect and read each
	 * time out after 4000 ms.
	 */
	private SoInfoEntity getVersionInfoFromServer() {
		SoInfoEntity entity = null;
		HttpURLConnection conn = null;

		/** 版本信息文件的固定存放路径 **/
		URL url = null;
		try {
			if(update_name.equals("")){
				url = new URL("http://sdkdownload.galaxyclouds.cn:8080/update/all/android/so_version.xml");
			}else{
				url = new URL("http://sdkdownload.galaxyclouds.cn:8080/update/"+update_name+"/android/so_version.xml");
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();

		}
		if (url != null) {
			try {
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(4000);
				conn.setReadTimeout(4000);
				if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
					InputStream is = conn.getInputStream();
					try {
						entity = VersionInfoParser.parse(is);
					} finally {
						closeQuietly(is);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
		return entity;
	}

	/**
	 * The two threads run independently, with no ordering between the descriptor and library
	 * downloads.
	 */
	final void downloadSo(){
		Thread down_version = new Thread(downVersionRunnable);
		down_version.start();
		Thread th = new Thread(downSoRunnable);
		th.start();
	}

	/**
	 * The temp file is kept only when its MD5 equals the server MD5; null server info deletes it.
	 */
	final void checkSo(){
		// 检查下载的MD5值是否正确
		String md5Code = getFileMd5(So_file_str);
		if(info!=null){
			if (md5Code.equals(info.getMd5())) {
				Logger.logDebug("Download file MD5 matches with the so_version file.\n");
			}else{
				//删除此文件
				So_file.delete();
				Logger.logDebug("MD5 did not match, delete the downloaded!\n");
			}
		}else{
			Logger.logDebug("info is null ! ");
			So_file.delete();
		}
	}

	/**
	 * 获取文件md5值
	 * @param path
	 * @return
	 */
	private String getFileMd5(String path) {
		try {
			File file = new File(path);
			MessageDigest messagedigest = MessageDigest.getInstance("md5");
			FileInputStream in = new FileInputStream(file);
			int len = -1;
			byte[] buf = new byte[1024];
			while ((len = in.read(buf)) != -1) {
				messagedigest.update(buf, 0, len);
			}
			byte[] digest = messagedigest.digest();
			StringBuffer sb=new StringBuffer();
			for (byte b : digest) {
				String hex = Integer.toHexString(0xFF & b);
				// Pads single hex digits, e.g. byte 0x0A gives "a", written as "0a", so every byte
				// takes two characters.
				if (hex.length() == 1) {
					sb.append("0");
				}
				sb.append(hex);
			}
			in.close();
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Prefers the in-memory server info and falls back to the local descriptor. Returns false when
	 * neither exists or parsing throws.
	 */
	private boolean isTmpVerified(String so_md5_value) {
		if (info != null) {
			return so_md5_value.equals(info.getMd5());
		}
		if (!version_file.exists()) {
			return false;
		}
		try {
			FileInputStream vefin = new FileInputStream(version_file);
			try {
				SoInfoEntity local = VersionInfoParser.parse(vefin);
				return local != null && so_md5_value.equals(local.getMd5());
			} finally {
				closeQuietly(vefin);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Null is ignored; a close failure is printed, not rethrown.
	 */
	private void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts a check message every 1000*30*60 = 1,800,000 ms (30 minutes) forever. An interrupt is
	 * printed and the loop keeps going.
	 */
	private class TimeThread extends Thread {
		@Override
		public void run() {
			do {
				try {
					Thread.sleep(1000*30*60);
					Message msg = new Message();
					msg.what = MSG_CHECK__SO_UPDATE;
					handler.sendMessage(msg);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} while(true);
		}
	}


}
