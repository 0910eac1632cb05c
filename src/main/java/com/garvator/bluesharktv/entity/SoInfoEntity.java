/*
 * Holds a version code, an MD5 value, a download URL and two name strings, plus a temporary file
 * name that starts as a fixed ".so.tmp" name. Unlike the other entities here, it has no base class
 * and no @FieldName keys, and every value is held as given.
 */
package com.garvator.bluesharktv.entity;

public class SoInfoEntity {
	private int versionCode;
	private String md5Value;
	private String downloadURL;
    private String SoName;
    private String SoVersionName;
    private String SoName_tmp = "libVenusServer.so.tmp";
    
  	public String getDownloadURL() {
		return downloadURL;
	}
	public void setDownloadURL(String downloadURL) {
		this.downloadURL = downloadURL;
	}
	public int getVersionCode() {
		return versionCode;
	}
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
    public String getSoName() {
        return SoName;
    }
    public void setSoName(String soName) {
        this.SoName = soName;
    }
    public String getSoVersionName() {
        return SoVersionName;
    }
    public void setSoVersionName(String soVersionName) {
        SoVersionName = soVersionName;
    }
	public String getSoName_tmp() {
		return SoName_tmp;
	}
	public void setSoName_tmp(String soName_tmp) {
		SoName_tmp = soName_tmp;
	}
	/**
	 * The MD5 accessors are named getMd5 and setMd5 but read and write the md5Value field.
	 */
	public String getMd5() {
		return md5Value;
	}
	public void setMd5(String md5) {
		this.md5Value = md5;
	}
}
