/*
 * Handles push broadcasts from the JPush library. It reads the title, message, alert, extra-JSON
 * and HTML-path extras from the intent, logs them, then branches on the action. The registration,
 * custom-message and notification-received actions are only logged. A tapped notification opens
 * the details screen of the order named in the extras JSON, and otherwise opens the order list.
 */
package com.example.caocao_business.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.caocao_business.ui.ordermanger.OrderDetailsActivity;
import com.example.caocao_business.ui.ordermanger.OrderManagerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class JGBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every later read goes through this bundle, so the broadcast is expected to carry extras.
        Bundle bundle = intent.getExtras();

        String title = bundle.getString("cn.jpush.android.TITLE");
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String title2 = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        String content = bundle.getString("cn.jpush.android.ALERT");
        // A JSON object string; only the notification-opened branch parses it, reading its orderid
        // key.
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        String fileHtml = bundle.getString("cn.jpush.android.HTML_PATH");


        Log.e("onReceive", "--------------------------------------------------");
        Log.e("onReceive", "title : " + title);
        Log.e("onReceive", "title2 : " + title2);
        Log.e("onReceive", "message: " + message);
        Log.e("onReceive", "content: " + "测试有值 " + content);
        Log.e("onReceive", "extras: " + extras);
        Log.e("onReceive", "fileHtml: " + fileHtml);

        // Comparing with the constant as the receiver keeps a null action from throwing; it simply
        // matches no branch and falls to the last else.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d("TAG", "[MyReceiver] 接收 Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d("TAG", "收到了自定义消息。消息内容是：" +
                    bundle.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d("TAG", "收到了通知");

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d("TAG", "用户点击打开了通知");
            // extras carrying an order id open that order's details
            if (extras != null && !extras.equals("{}")) {
                // An empty string, "{}" or extras without an orderid skip the details screen and
                // open the order list instead.
                if (!extras.equals("")) {
                    String orderid = "";
                    try {
                        JSONObject jsonObject = new JSONObject(extras);
                        // Android's JSONObject coerces a numeric value to text, so {"orderid":42}
                        // yields "42", which parseInt below turns back into 42.
                        orderid = jsonObject.getString("orderid");
                        Log.e("阿拉斯加", orderid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!orderid.equals("")) {
                        Bundle ex = new Bundle();
                        ex.putInt("order_id", Integer.parseInt(orderid));

                        ActivityUtils.startActivity(ex, OrderDetailsActivity.class);
                        // Returning here keeps the order list from also being started below the
                        // details screen.
                        return;
                    }
                }
            }
            //打开自定义的Activity
            Intent i = new Intent(context, OrderManagerActivity.class);
            // A receiver's context is not an activity, and Android refuses to start an activity
            // from such a context unless this flag is set.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else {
            Log.d("TAG", "Unhandled intent - " + intent.getAction());
        }

    }
}
