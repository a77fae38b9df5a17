/*
 * Sends coupon status changes, deletions and creations to the server and publishes every reply
 * into one LiveData, so an observer sees only the latest reply and cannot tell which call produced
 * it.
 */
package com.example.caocao_business.ui.adapter;

import androidx.lifecycle.MutableLiveData;

import com.example.caocao_business.http.BaseViewModel;
import com.example.caocao_business.http.entity.BaseResp;

public class CouponViewModel extends BaseViewModel {
    public MutableLiveData<BaseResp> couponRespMutableLiveData;

    public CouponViewModel() {
        couponRespMutableLiveData = new MutableLiveData<>();
    }

    /**
     * The adapter passes type 2 to close an open coupon and type 1 to reopen a closed one.
     */
    public void setState(int type, String couponId) {
        request(api.upcoupios(type, couponId))
                .send(couponRespMutableLiveData);
    }

    public void delCoupon(String couponId) {
        request(api.delcoupons(couponId))
                .send(couponRespMutableLiveData);
    }

    public void addCoupon(String price, String funllPrice, String validityTime, String totalNum) {
        request(api.addcoupons(price, funllPrice, validityTime, totalNum))
                .send(couponRespMutableLiveData);
    }
}
