/*
 * Asks the server for one order's details by id and lets the inherited request helper post the
 * response into mutableLiveData for whoever observes it.
 */
package com.example.caocao_business.ui.ordermanger;

import androidx.lifecycle.MutableLiveData;

import com.example.caocao_business.http.BaseViewModel;
import com.example.caocao_business.http.entity.OrderDetailsResp;

public class OrderDetailsViewModel extends BaseViewModel {
    public MutableLiveData<OrderDetailsResp> mutableLiveData = new MutableLiveData<>();

    public void orderDetailsData(int orderId) {
        request(api.order_Details(orderId)).send(mutableLiveData);
    }
}
