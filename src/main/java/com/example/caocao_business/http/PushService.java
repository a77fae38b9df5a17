package com.example.caocao_business.http;

import cn.jpush.android.service.JCommonService;

/**
 * Description:极光推送服务
 */
public class PushService extends JCommonService {
}
