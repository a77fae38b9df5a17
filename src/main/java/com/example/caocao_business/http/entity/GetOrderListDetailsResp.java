/*
 * A reply whose data is of its own type, adding no fields.
 */
package com.example.caocao_business.http.entity;

public class GetOrderListDetailsResp extends BaseResp<GetOrderListDetailsResp> {
}
