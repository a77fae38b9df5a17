/*
 * Wallet record reply whose data is a plain list of Record rows rather than a paged wrapper. Field
 * names match the JSON keys as they are.
 */
package com.example.caocao_business.http.entity;

import java.util.List;

public class MyWalletRecordResp extends BaseResp<List<MyWalletRecordResp.Record>> {

    public static class Record {
        private String money;
        private String card_bank;
        private String card_number;
        private String create_time;

        public String getMoney() {
            return money;
        }

        public String getCard_bank() {
            return card_bank;
        }

        public String getCard_number() {
            return card_number;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
