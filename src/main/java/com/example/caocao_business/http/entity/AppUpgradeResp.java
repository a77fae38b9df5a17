/*
 * Reply to the upgrade call, with data of the same type. SerializedName maps snake_case keys such
 * as "version_code" to the camel-case fields.
 */
package com.example.caocao_business.http.entity;

import com.google.gson.annotations.SerializedName;

public class AppUpgradeResp extends BaseResp<AppUpgradeResp> {
    @SerializedName("version_code")
    private String versionCode;
    private String desc;
    @SerializedName("is_force")
    private int isForce;
    private String apkurl;

    public String getVersionCode() {
        return versionCode;
    }

    public String getDesc() {
        return desc;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getApkurl() {
        return apkurl;
    }
}
