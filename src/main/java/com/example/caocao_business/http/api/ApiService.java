/*
 * Declares the Retrofit endpoints of the merchant backend. Each one is a POST returning an RxJava
 * Flowable of a response entity, for subscribers such as BaseSubscriber. They cover SMS login and
 * passwords, feedback, customer demands and grabbing them, service goods with categories and image
 * upload, orders, the wallet with withdrawals, and coupons. Most are form-encoded, so each @Field
 * parameter becomes one name=value pair in the request body. The image upload is multipart, and
 * upgrade, cateList, myWallet and myWalletRecord send no body at all.
 */
package com.example.caocao_business.http.api;

import com.example.caocao_business.http.entity.AppUpgradeResp;
import com.example.caocao_business.http.entity.BaseResp;
import com.example.caocao_business.http.entity.GetOrderListDetailsResp;
import com.example.caocao_business.http.entity.GetOrderListResp;
import com.example.caocao_business.http.entity.LoginResp;
import com.example.caocao_business.http.entity.MyWalletRecordResp;
import com.example.caocao_business.http.entity.MyWalletResp;
import com.example.caocao_business.http.entity.OrderDetailsResp;
import com.example.caocao_business.http.entity.OrderResp;
import com.example.caocao_business.http.entity.ServiceDetailsResp;
import com.example.caocao_business.http.entity.ServiceManagerResp;
import com.example.caocao_business.http.entity.SortResp;
import com.example.caocao_business.http.entity.UploadResp;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit builds the implementation at runtime from these annotations. Nothing is sent until a
 * returned Flowable is subscribed, and each new subscription sends its own request. Non-String
 * field values are written as their text form, so page 1 becomes page=1 and a crashOut money of
 * 12.5 becomes money=12.5. Both apply and changeApply post to the same updateGoods path and differ
 * only in that changeApply adds a goods_id field. The listing calls, such as getOrderList,
 * orderList and getServiceList, take the page number as a plain field, and callers pass the same
 * page to BaseSubscriber so the response can carry it.
 */
public interface ApiService {
    // 发送短信验证码
    @FormUrlEncoded
    @POST("merchant_api/message/sendSmsMsg")
    Flowable<BaseResp> sendCode(@Field("phone") String phone);

    // 商家登录
    @FormUrlEncoded
    @POST("merchant_api/login/login")
    Flowable<LoginResp> login(@Field("phone") String phone, @Field("password") String password, @Field("login_type") int login_type);

    // 找回密码
    @FormUrlEncoded
    @POST("merchant_api/setting/retrievePassword")
    Flowable<BaseResp> retrievePassword(@Field("phone") String phone, @Field("code") String code, @Field("password") String password);

    // 修改密码
    @FormUrlEncoded
    @POST("merchant_api/setting/updatePassword")
    Flowable<BaseResp> updatePassword(@Field("old_password") String old_password, @Field("password") String password);

    //意见反馈
    @FormUrlEncoded
    @POST("merchant_api/merchant_opinion/createOpinion")
    Flowable<BaseResp> createOpinion(@Field("name") String name, @Field("phone") String phone, @Field("content") String content);

    // 获取订单列表
    @FormUrlEncoded
    @POST("merchant_api/customer_demand/getDemandList")
    Flowable<GetOrderListResp> getOrderList(@Field("status") int orderType, @Field("page") int page);

    // 获取订单详情
    @FormUrlEncoded
    @POST("merchant_api/customer_demand/demandDetail")
    Flowable<GetOrderListDetailsResp> getOrderListDetails(@Field("id") int id);

    // 抢单
    @FormUrlEncoded
    @POST("merchant_api/customer_demand/receiveDemand")
    Flowable<BaseResp> get_order(@Field("id") int id);

    @POST("/merchant_api/package/upgrade")
    Flowable<AppUpgradeResp> upgrade();

    // 申请分类
    @POST("api/service_cate/getCateList")
    Flowable<SortResp> cateList();

    //服务申请
    @FormUrlEncoded
    @POST("merchant_api/goods/updateGoods")
    Flowable<BaseResp> apply(@Field("cate_id") int cate_id,
                             @Field("goods_title") String goods_title,
                             @Field("goods_detail") String goods_detail,
                             @Field("show_image") String show_image,
                             @Field("banner_image") String banner_image,
                             @Field("detail_image") String detail_image,
                             @Field("goods_spec") String goods_spec);

    //服务修改
    @FormUrlEncoded
    @POST("merchant_api/goods/updateGoods")
    Flowable<BaseResp> changeApply(@Field("goods_id") int goods_id,
                             @Field("cate_id") int cate_id,
                             @Field("goods_title") String goods_title,
                             @Field("goods_detail") String goods_detail,
                             @Field("show_image") String show_image,
                             @Field("banner_image") String banner_image,
                             @Field("detail_image") String detail_image,
                             @Field("goods_spec") String goods_spec);

    // 上传图片
    @Multipart
    @POST("merchant_api/uploads/picture")
    Flowable<UploadResp> upload(@Part MultipartBody.Part body);


    //服务管理
    @FormUrlEncoded
    @POST("merchant_api/goods/getGoodsList")
    Flowable<ServiceManagerResp> getServiceList(@Field("page") int page);

    // 商品上下架
    @FormUrlEncoded
    @POST("merchant_api/goods/actionGoodsShelf")
    Flowable<BaseResp> goodsActionGoodsShelf(@Field("goods_id") int goods_id);

    // 删除商品
    @FormUrlEncoded
    @POST("merchant_api/goods/goodsDelete")
    Flowable<BaseResp> goodsDelete(@Field("goods_id") int goods_id);

    // 订单列表
    @FormUrlEncoded
    @POST("merchant_api/order/getOrderList")
    Flowable<OrderResp> orderList(@Field("status") int status, @Field("page") int page);

    // 服务修改 回显数据
    @FormUrlEncoded
    @POST("merchant_api/goods/getGoodsDetail")
    Flowable<ServiceDetailsResp> serApply(@Field("goods_id") int serID);

    // 订单详情
    @FormUrlEncoded
    @POST("merchant_api/order/orderDetail")
    Flowable<OrderDetailsResp> order_Details(@Field("order_id") int order_id);

    // 领取订单
    @FormUrlEncoded
    @POST("merchant_api/order/receiveOrder")
    Flowable<BaseResp> order_ReceiveOrder(@Field("order_id") int order_id);

    //我的钱包
    @POST("merchant_api/Merchant_Wallet/index")
    Flowable<MyWalletResp> myWallet();

    // 提现
    @FormUrlEncoded
    @POST("merchant_api/Merchant_Wallet/getWithdraw")
    Flowable<BaseResp> crashOut(@Field("merchant_id") int merchant_id,
                                @Field("money") double money,
                                @Field("openid") String openid,
                                @Field("nickname") String nickname,
                                @Field("headimgurl") String headimgurl,
                                @Field("card_name") String card_name,
                                @Field("card_bank") String card_bank,
                                @Field("card_number") String card_number,
                                @Field("source") int source);

    // 提现记录
    @POST("merchant_api/Merchant_Wallet/Withdrawals_record")
    Flowable<MyWalletRecordResp> myWalletRecord();

    //创建优惠券
    @FormUrlEncoded
    @POST("merchant_api/merchantcoupons/addcoupons")
    Flowable<BaseResp> addcoupons(@Field("price") String price,
                                  @Field("funll_price") String funll_price,
                                  @Field("validity_time") String validity_time,
                                  @Field("total_num") String total_num);

    // 删除优惠卷
    @FormUrlEncoded
    @POST("merchant_api/merchantcoupons/delcoupons")
    Flowable<BaseResp> delcoupons(@Field("coupon_id") String coupon_id);

    // 上下架优惠卷
    @FormUrlEncoded
    @POST("merchant_api/merchantcoupons/upcoupios")
    Flowable<BaseResp> upcoupios(@Field("type") int type,
                                 @Field("coupon_id") String coupon_id);

}
