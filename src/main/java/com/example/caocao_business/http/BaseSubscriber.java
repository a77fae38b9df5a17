/*
 * Turns an RxJava Flowable response into a LiveData value. On subscribe it requests a single item
 * and cancels when the device is offline. Each BaseResp item is stamped with the stored page and
 * then published. Errors publish null instead.
 */
package com.example.caocao_business.http;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.caocao_business.http.entity.BaseResp;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

public class BaseSubscriber<T> implements FlowableSubscriber<T> {

    /**
     * Copied onto each successful response so observers of a paged list know which page arrived;
     * it stays 0 when a constructor without a page is used.
     */
    private int               page;
    private MutableLiveData<T> liveData;

    public BaseSubscriber(MutableLiveData<T> liveData) {
        this(liveData, false);
    }

    public BaseSubscriber(MutableLiveData<T> liveData, int page) {
        this(liveData, page, false);
    }

    public BaseSubscriber(MutableLiveData<T> liveData, boolean isShow) {
        this.liveData = liveData;
    }

    public BaseSubscriber(MutableLiveData<T> liveData, int page, boolean isShow) {
        this.page = page;
        this.liveData = liveData;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Without a request no onNext would arrive; one item is enough because each API call emits
        // a single response.
        s.request(1);
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("请检查是否联网");
            s.cancel();
        }
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseResp) {

            BaseResp resp = (BaseResp) t;
            // a successful response (code 100) is delivered, any other code as null
            if (resp.getCode() == 100) {
                // With the four-argument constructor given page 2, a code-100 response reaches
                // observers with page 2 set on it.
                resp.setPage(page);
                liveData.setValue(t);
            } else {
                liveData.setValue(null);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // Null here looks the same to observers as a non-100 response code, so both mean "no data"
        // to them.
        try {
            // postValue can be called from any thread.
            liveData.postValue(null);
        } catch (Exception e) {

        }
    }

    @Override
    public void onComplete() {
    }
}
