/*
 * Login reply with data of its own type. SerializedName maps the snake_case merchant keys to the
 * camel-case fields, and token and username match their keys directly.
 */
package com.example.caocao_business.http.entity;

import com.google.gson.annotations.SerializedName;

public class LoginResp extends BaseResp<LoginResp> {
    private String token;
    @SerializedName("merchant_type")
    private int merchantType;
    @SerializedName("merchant_name")
    private String merchantName;
    private String username;
    @SerializedName("merchant_image")
    private String merchantImage;
    @SerializedName("merchant_phone")
    private String merchantPhone;

    public String getToken() {
        return token;
    }

    public int getMerchantType() {
        return merchantType;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getUsername() {
        return username;
    }

    public String getMerchantImage() {
        return merchantImage;
    }

    public String getMerchantPhone() {
        return merchantPhone;
    }
}
