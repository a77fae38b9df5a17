/*
 * Reply to the grab-order list call. data is a Page whose own data holds the Demand rows, so
 * callers read rows as getData().getData().
 */
package com.example.caocao_business.http.entity;

import java.util.List;

/**
 * 抢单列表（分页）
 */
public class GetOrderListResp extends BaseResp<GetOrderListResp.Page> {

    public static class Page {
        /**
         * Each page's rows.
         */
        private List<Demand> data;

        public List<Demand> getData() {
            return data;
        }
    }

    public static class Demand {
        private int id;
        private String title;
        private String content;
        private String address;
        /**
         * Unannotated field names must match the JSON keys exactly.
         */
        private String service_time;
        /**
         * GetOrderActivity shows the grab button only when this is 1.
         */
        private int status;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAddress() {
            return address;
        }

        public String getService_time() {
            return service_time;
        }

        public int getStatus() {
            return status;
        }
    }
}
