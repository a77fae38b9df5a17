/*
 * Wraps three goods requests for the service list screen. A page of services goes into
 * listLiveData. Shelf toggling and deletion by goods id both send their responses to one LiveData,
 * so a single observer can refresh after either.
 */
package com.example.caocao_business.ui.serversmanager;

import androidx.lifecycle.MutableLiveData;

import com.example.caocao_business.http.BaseViewModel;
import com.example.caocao_business.http.entity.BaseResp;
import com.example.caocao_business.http.entity.ServiceManagerResp;

/**
 * 上下架和删除的结果都进 baseRespLiveData
 */
public class ServiceManagerViewModel extends BaseViewModel {
    public MutableLiveData<ServiceManagerResp> listLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseResp> baseRespLiveData = new MutableLiveData<>();

    public void list(int page) {
        request(api.getServiceList(page)).send(listLiveData);
    }

    public void shelf(int goodsId) {
        request(api.goodsActionGoodsShelf(goodsId)).send(baseRespLiveData);
    }

    public void delete(int goodsId) {
        request(api.goodsDelete(goodsId)).send(baseRespLiveData);
    }
}
