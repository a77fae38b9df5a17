/*
 * Paged order list reply. data is a Page whose data holds the Order rows, read as
 * getData().getData(). Field names match the JSON keys directly.
 */
package com.example.caocao_business.http.entity;

import java.util.List;

/**
 * 订单列表（分页）
 */
public class OrderResp extends BaseResp<OrderResp.Page> {

    public static class Page {
        private List<Order> data;

        public List<Order> getData() {
            return data;
        }
    }

    public static class Order {
        private int order_id;
        private String order_sn;
        private String goods_title;
        private String order_price;
        /**
         * The only numeric fields here are order_id and order_status.
         */
        private int order_status;
        private String service_time;

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public String getOrder_price() {
            return order_price;
        }

        public int getOrder_status() {
            return order_status;
        }

        public String getService_time() {
            return service_time;
        }
    }
}
