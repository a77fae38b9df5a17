/*
 * Mirrors the coupon list reply: an outer code and msg, and data holding one page of coupons plus
 * summary counts. Each nested class holds only fields with matching getters and setters named
 * after the snake_case fields, so a bean-style parser can fill them by name. MyCouponAdapter shows
 * the rows from Lists.data and styles each by is_stutas.
 */
package com.example.caocao_business.ui.bean;

import java.util.List;

public class MyCouponBean {
    /**
     * Holds the reply's status code; nothing in this class checks it.
     */
    private int code;
    private String msg;
    /**
     * Stays null until set, so reading getData().getList() needs a null check.
     */
    private Datas data;

    public void setCode(int code) {
        this.code = code;
    }
    public int getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
    public String getMsg() {
        return msg;
    }

    public void setData(Datas data) {
        this.data = data;
    }
    public Datas getData() {
        return data;
    }

    /**
     * Groups the page of coupons in list with the summary counts in supers; either may be null if
     * never set.
     */
    public static class Datas {
        private Lists list;
        private Supers supers;

        public void setList(Lists list) {
            this.list = list;
        }
        public Lists getList() {
            return list;
        }

        public void setSupers(Supers supers) {
            this.supers = supers;
        }
        public Supers getSupers() {
            return supers;
        }

    }

    /**
     * Both counts are Strings, so a caller must parse them before comparing or adding, e.g. "12".
     */
    public static class Supers {
        private String count;
        private String count_open;

        public void setCount(String count) {
            this.count = count;
        }
        public String getCount() {
            return count;
        }

        public void setCount_open(String count_open) {
            this.count_open = count_open;
        }
        public String getCount_open() {
            return count_open;
        }

    }

    /**
     * Holds one page of rows in data beside the paging numbers; the adapter is handed only a
     * List<Data> and never reads these numbers.
     */
    public static class Lists {
        private int total;
        private int per_page;
        private int current_page;
        private int last_page;
        /**
         * The rows handed to MyCouponAdapter, which calls size() on the list, so it must be
         * non-null by then.
         */
        private List<Data> data;

        public void setTotal(int total) {
            this.total = total;
        }
        public int getTotal() {
            return total;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }
        public int getPer_page() {
            return per_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }
        public int getCurrent_page() {
            return current_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }
        public int getLast_page() {
            return last_page;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }
        public List<Data> getData() {
            return data;
        }

    }

    /**
     * One coupon row. The adapter shows price, funll_price, validity_time, total_num, receive_num
     * and use_count, and uses coupon_id and is_stutas for requests and styling. It reads none of
     * is_delete, create_time, update_time or merchant_id.
     */
    public static class Data {
        /**
         * The adapter sends it as a String, e.g. 57 becomes "57".
         */
        private int coupon_id;
        /**
         * An int, so a fractional amount cannot be held; it shows as digits, e.g. 10.
         */
        private int price;
        /**
         * A String, unlike price, inserted unchanged into the "满…元使用" label.
         */
        private String funll_price;
        /**
         * Shown as a day count, e.g. 7 becomes "有效天数7天".
         */
        private int validity_time;
        private int total_num;
        private int receive_num;
        private int is_delete;
        private String create_time;
        private String update_time;
        private int merchant_id;
        /**
         * 1 renders the row as open with a close button; every other value renders it closed with
         * open and delete buttons.
         */
        private int is_stutas;
        /**
         * Shown after "使用量：" with no formatting, e.g. 0 becomes "使用量：0".
         */
        private int use_count;

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }
        public int getCoupon_id() {
            return coupon_id;
        }

        public void setPrice(int price) {
            this.price = price;
        }
        public int getPrice() {
            return price;
        }

        public void setFunll_price(String funll_price) {
            this.funll_price = funll_price;
        }
        public String getFunll_price() {
            return funll_price;
        }

        public void setValidity_time(int validity_time) {
            this.validity_time = validity_time;
        }
        public int getValidity_time() {
            return validity_time;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }
        public int getTotal_num() {
            return total_num;
        }

        public void setReceive_num(int receive_num) {
            this.receive_num = receive_num;
        }
        public int getReceive_num() {
            return receive_num;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }
        public int getIs_delete() {
            return is_delete;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
        public String getCreate_time() {
            return create_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
        public String getUpdate_time() {
            return update_time;
        }

        public void setMerchant_id(int merchant_id) {
            this.merchant_id = merchant_id;
        }
        public int getMerchant_id() {
            return merchant_id;
        }

        public void setIs_stutas(int is_stutas) {
            this.is_stutas = is_stutas;
        }
        public int getIs_stutas() {
            return is_stutas;
        }

        public void setUse_count(int use_count) {
            this.use_count = use_count;
        }
        public int getUse_count() {
            return use_count;
        }
    }
}
