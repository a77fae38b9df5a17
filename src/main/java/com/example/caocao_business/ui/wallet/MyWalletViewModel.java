/*
 * View model for the wallet screens. Each method sends one API request through the inherited
 * request(...).send(...) chain, and each one has its own LiveData for the result. Wallet info,
 * withdrawal records and withdrawal replies therefore never share a field.
 */
package com.example.caocao_business.ui.wallet;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.example.caocao_business.http.BaseViewModel;
import com.example.caocao_business.http.entity.BaseResp;
import com.example.caocao_business.http.entity.MyWalletRecordResp;
import com.example.caocao_business.http.entity.MyWalletResp;

public class MyWalletViewModel extends BaseViewModel {


    /**
     * Filled by getMyWallet. The wallet screen attaches its observer right after making the call.
     */
    public MutableLiveData<MyWalletResp> myWalletRespMutableLiveData= new MutableLiveData<>();
    /**
     * Filled by crashOut. The withdrawal form reads getCode() == 100 from it as success.
     */
    public MutableLiveData<BaseResp> baseRespMutableLiveData=new MutableLiveData<>();
    public MutableLiveData<MyWalletRecordResp> myWalletRecordRespMutableLiveData=new MutableLiveData<>();
    public void getMyWallet(){
        request(api.myWallet()).send(myWalletRespMutableLiveData);
    }
    public void getMyWalletRecord(){
        request(api.myWalletRecord()).send(myWalletRecordRespMutableLiveData);
    }

    /**
     * All nine values are passed on in order to api.crashOut. The log line records the id, the
     * amount and the source for each call.
     */
    public void crashOut(int merchant_id,double money,String openid,String nickname,String headimgurl,String cardName,String cardbank,String cardNumber,int source){
        Log.e("TAG", "ID:"+merchant_id+"money:"+money+"--source:"+source);
        request(api.crashOut(merchant_id,money,openid,nickname,headimgurl,cardName,cardbank,cardNumber,source)).send(baseRespMutableLiveData);
    }
}
