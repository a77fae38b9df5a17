/*
 * Every method starts a single request and returns at once. The reply arrives later on the
 * LiveData named for it, so screens attach their observers in initView before triggering calls, as
 * ChangePasswordActivity does with updatePasswordLiveData.
 */
package com.example.caocao_business.ui.login;

import androidx.lifecycle.MutableLiveData;

import com.example.caocao_business.http.BaseViewModel;
import com.example.caocao_business.http.entity.AppUpgradeResp;
import com.example.caocao_business.http.entity.BaseResp;
import com.example.caocao_business.http.entity.LoginResp;

/**
 * Login, opinion, upgrade and password calls; each reply goes to its own LiveData.
 */
public class LoginViewModel extends BaseViewModel {

    public MutableLiveData<LoginResp> loginLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseResp> createOpinionData = new MutableLiveData<>();
    public MutableLiveData<AppUpgradeResp> appUpgradeLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseResp> sendCodeLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseResp> retrievePasswordLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseResp> updatePasswordLiveData = new MutableLiveData<>();

    // login_type 1: 密码登录
    public void login(String phone, String password) {
        request(api.login(phone, password, 1)).send(loginLiveData);
    }

    /**
     * The reply, with only the common code and msg, goes to createOpinionData.
     */
    public void createOpinion(String name, String phone, String content) {
        request(api.createOpinion(name, phone, content)).send(createOpinionData);
    }

    /**
     * Takes no arguments. The reply carries the version fields of AppUpgradeResp.
     */
    public void upgrade() {
        request(api.upgrade()).send(appUpgradeLiveData);
    }

    public void sendCode(String phone) {
        // RetrievePasswordActivity shows the reply's message from sendCodeLiveData.
        request(api.sendCode(phone)).send(sendCodeLiveData);
    }

    /**
     * Resets the password with the phone and SMS code. RetrievePasswordActivity finishes once this
     * LiveData gets a reply.
     */
    public void retrievePassword(String phone, String code, String password) {
        request(api.retrievePassword(phone, code, password)).send(retrievePasswordLiveData);
    }

    /**
     * Needs the old password. ChangePasswordActivity closes on the reply.
     */
    public void updatePassword(String oldPassword, String password) {
        request(api.updatePassword(oldPassword, password)).send(updatePasswordLiveData);
    }
}
