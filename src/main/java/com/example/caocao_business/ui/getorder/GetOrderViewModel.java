/*
 * Holds the grab-order centre's two calls. list asks for one tab and page, and grab claims a
 * demand by id. Each posts its reply to its own LiveData, which GetOrderActivity observes.
 */
package com.example.caocao_business.ui.getorder;

import androidx.lifecycle.MutableLiveData;

import com.example.caocao_business.http.BaseViewModel;
import com.example.caocao_business.http.entity.BaseResp;
import com.example.caocao_business.http.entity.GetOrderListResp;

public class GetOrderViewModel extends BaseViewModel {
    public MutableLiveData<GetOrderListResp> listLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseResp> grabLiveData = new MutableLiveData<>();

    public void list(int status, int page) {
        request(api.getOrderList(status, page)).send(listLiveData);
    }

    public void grab(int id) {
        request(api.get_order(id)).send(grabLiveData);
    }
}
