/*
 * Sends the two requests of the order list screen: a page of orders for a status filter into
 * orderLiveData, and accepting one order by id into receiveLiveData, which OrderManagerActivity
 * observes to reload.
 */
package com.example.caocao_business.ui.ordermanger;

import androidx.lifecycle.MutableLiveData;

import com.example.caocao_business.http.BaseViewModel;
import com.example.caocao_business.http.entity.BaseResp;
import com.example.caocao_business.http.entity.OrderResp;

public class OrderManagerViewModel extends BaseViewModel {
    public MutableLiveData<OrderResp> orderLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseResp> receiveLiveData = new MutableLiveData<>();

    public void orderList(int status, int page) {
        request(api.orderList(status, page)).send(orderLiveData);
    }

    public void receiveOrder(int orderId) {
        request(api.order_ReceiveOrder(orderId)).send(receiveLiveData);
    }
}
