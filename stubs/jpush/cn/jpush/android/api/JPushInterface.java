package cn.jpush.android.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the JPush push service's client (no registry serves its SDK): it keeps the alias,
 * the tags and the notification styles it is given and answers every alias call with success (0).
 */
public class JPushInterface {
    private static String alias;
    private static Set<String> tags;
    private static final Map<Integer, BasicPushNotificationBuilder> BUILDERS = new HashMap<>();

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        JPushInterface.tags = tags;
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
        BUILDERS.put(id, builder);
    }
}
