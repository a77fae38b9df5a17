/*
 * Order detail reply with data of its own type.
 */
package com.example.caocao_business.http.entity;

/**
 * 订单详情
 */
public class OrderDetailsResp extends BaseResp<OrderDetailsResp> {
    /**
     * None of these fields carries SerializedName, so each name must equal its JSON key exactly
     * for Gson to fill it, and any absent key leaves null, or 0 for order_status.
     */
    private String order_name;
    private String order_phone;
    /**
     * The address arrives as four separate strings: province, city, area and detail.
     */
    private String order_province;
    private String order_city;
    private String order_area;
    private String order_detail;
    private String show_image;
    private String goods_title;
    private String goods_spec_price;
    private String spec_unit;
    /**
     * Prices, quantity and profit are all held as strings, not numbers.
     */
    private String order_price;
    private String goods_spec_num;
    private String cate_name;
    private String service_time;
    private String profit_price;
    private String order_remark;
    private String order_sn;
    private String order_create_time;
    /**
     * The only numeric field, an int status code.
     */
    private int order_status;
    private String order_finish_time;

    public String getOrder_name() {
        return order_name;
    }

    public String getOrder_phone() {
        return order_phone;
    }

    public String getOrder_province() {
        return order_province;
    }

    public String getOrder_city() {
        return order_city;
    }

    public String getOrder_area() {
        return order_area;
    }

    public String getOrder_detail() {
        return order_detail;
    }

    public String getShow_image() {
        return show_image;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getGoods_spec_price() {
        return goods_spec_price;
    }

    public String getSpec_unit() {
        return spec_unit;
    }

    public String getOrder_price() {
        return order_price;
    }

    public String getGoods_spec_num() {
        return goods_spec_num;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getService_time() {
        return service_time;
    }

    public String getProfit_price() {
        return profit_price;
    }

    public String getOrder_remark() {
        return order_remark;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_create_time() {
        return order_create_time;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getOrder_finish_time() {
        return order_finish_time;
    }
}
