package com.example.caocao_business.http.entity;

/**
 * The server's answer: code (100 on success), msg and data. page is set by BaseSubscriber.
 */
public class BaseResp<T> {
    private int code;
    private String msg;
    private T data;
    private int page;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
