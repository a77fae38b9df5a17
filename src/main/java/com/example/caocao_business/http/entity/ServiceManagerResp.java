/*
 * Paged service list reply. data is a Page whose data holds the Goods rows, each with an id, a
 * title, an image and a shelf flag, named after their JSON keys.
 */
package com.example.caocao_business.http.entity;

import java.util.List;

/**
 * 服务管理列表（分页）
 */
public class ServiceManagerResp extends BaseResp<ServiceManagerResp.Page> {

    public static class Page {
        private List<Goods> data;

        public List<Goods> getData() {
            return data;
        }
    }

    public static class Goods {
        private int goods_id;
        private String goods_title;
        private String show_image;
        /**
         * An int flag, unlike the string title and image.
         */
        private int is_shelf;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public String getShow_image() {
            return show_image;
        }

        public int getIs_shelf() {
            return is_shelf;
        }
    }
}
