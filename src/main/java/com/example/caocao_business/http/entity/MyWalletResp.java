/*
 * Wallet reply with data of its own type, mapping "merchant_wallet" and "service_phone" to
 * camel-case fields.
 */
package com.example.caocao_business.http.entity;

import com.google.gson.annotations.SerializedName;

public class MyWalletResp extends BaseResp<MyWalletResp> {
    @SerializedName("merchant_wallet")
    private String merchantWallet;
    @SerializedName("service_phone")
    private String servicePhone;

    public String getMerchantWallet() {
        return merchantWallet;
    }

    public String getServicePhone() {
        return servicePhone;
    }
}
