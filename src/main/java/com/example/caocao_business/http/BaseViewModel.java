package com.example.caocao_business.http;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.caocao_business.http.api.ApiService;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the view models: {@link #api} talks to the merchant server, and request(...).send(liveData)
 * delivers one call's reply to a LiveData on the main thread through BaseSubscriber.
 */
public class BaseViewModel extends ViewModel {

    /** Every call carries the logged-in merchant's token. */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("token", SPStaticUtils.getString("token")).build()))
            .build();

    public ApiService api = new Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(CLIENT)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService.class);

    /** The merchant server's address; the system property base_url overrides it. */
    public static String baseUrl() {
        return System.getProperty("base_url", "https://merchant.example/");
    }

    public <T> Request<T> request(Flowable<T> flowable) {
        return new Request<>(flowable);
    }

    public static class Request<T> {
        private final Flowable<T> flowable;

        private Request(Flowable<T> flowable) {
            this.flowable = flowable;
        }

        public void send(MutableLiveData<T> liveData) {
            flowable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<>(liveData));
        }
    }
}
