/*
 * A plain data holder with one getter and setter per field and no logic. Version code and name are
 * kept as strings exactly as received, and both flags stay false until set.
 */
package com.example.bzc.myteacher.reader.updateApk;

/**
 * Latest app version as the server reports it.
 */
public class UpdateEntity {
    private String versionCode;
    private String versionName;
    private String describe;//更新说明
    private String downloadUrl;
    /**
     * MD5Utils.getFileMD5 yields 32 lower-case hex digits, so this value matches it by plain
     * string equality only when written the same way.
     */
    private String serviceMD5;//安装包 MD5
    private boolean update;//是否有更新
    private boolean forceUpdate;//是否强制更新

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getServiceMD5() {
        return serviceMD5;
    }

    public void setServiceMD5(String serviceMD5) {
        this.serviceMD5 = serviceMD5;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
