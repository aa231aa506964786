/*
 * Holds one item of a server reply's data list. Gson fills the private fields by matching JSON
 * keys to field names, and the getters only read them.
 */
package com.lanrilia.sudoku.tools;

/**
 * 服务器回复 data 里的一项
 */
public class Bean {
    /**
     * App version fields, kept as the received text.
     */
    private String appVersionCode;
    private String appVersionName;
    private String appDescription;
    private String appDownloadUrl;
    /**
     * Material fields; VideoActivity reads materialName and materialUrl.
     */
    private String materialId;
    private String materialName;
    private String materialCover;
    private String materialClickVolume;
    private String materialUrl;
    /**
     * Login fields; LoginActivity stores all three after a successful login.
     */
    private String token;
    private String userName;
    private String memberFlag;

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getMaterialCover() {
        return materialCover;
    }

    public String getMaterialClickVolume() {
        return materialClickVolume;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getMemberFlag() {
        return memberFlag;
    }
}
