/*
 * String keys and type codes for push messages: one broadcast action name, the extra keys for a
 * message's type, data and user fields, and the values of the type key that say which kind of
 * event arrived, grouped as service, recommendation, new order and comment events.
 */
package com.dc.smalllivinghall.constant;

public class BdPushConstant {
    public static final String BROADCAST_ACTION = "action_bdpush_message";
    public static final String KEY_TYPE = "type";
    public static final String KEY_DATA = "data";
    public static final String KEY_OLD_UP_USER = "oldUpUser";
    public static final String KEY_NEW_UP_USER = "newUpUser";
    public static final String KEY_USER = "user";

    //推送服务
    public static final String TYPE_CHANGE_SERVICE_MAN = "CHANGE_SERVICE_MAN";
    public static final String TYPE_ADD_COMPLAIN = "ADD_COMPLAIN";

    //推荐信息
    public static final String TYPE_RECOMMEND_SCENE = "RECOMMEND_SCENE";
    public static final String TYPE_RECOMMEND_ISSUE = "RECOMMEND_ISSUE";
    public static final String TYPE_RECOMMEND_SKILL = "RECOMMEND_SKILL";
    public static final String TYPE_RECOMMEND_PRODUCT = "RECOMMEND_PRODUCT";

    //添加新订单
    public static final String TYPE_ADD_ORDER_PRODUCT = "ADD_ORDER_PRODUCT";
    public static final String TYPE_ADD_ORDER_SERVICE = "ADD_ORDER_SERVICE";

    //评论管家
    public static final String TYPE_COMMENT_SERVICE_MAN = "COMMENT_SERVICE_MAN";

}
