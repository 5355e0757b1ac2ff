/*
 * Supplies an empty body for every push callback declared by BdPushBroadCastReceiver, so a
 * subclass can override only the message types it cares about. Any type it leaves alone is parsed
 * by the base class and then dropped with no effect.
 */
package com.dc.smalllivinghall.broadcastreceiver;

public class BaseBdPushBCR extends BdPushBroadCastReceiver {

    @Override
    public void onAddComplain(String msg, int userId) {
    }

    @Override
    public void onCommentServiceMan(String msg, int userId) {
    }

    @Override
    public void onChangeServiceMan(String msg, int userId, int oldUpUserId, int newUpUserId) {
    }

    @Override
    public void onAddOrderService(String msg, int userId) {
    }

    @Override
    public void onOrderProduct(String msg, int userId) {
    }

    @Override
    public void onRecommendScene(String msg, int rsId) {
    }

    @Override
    public void onRecommendProduct(String msg, int rpId) {
    }

    @Override
    public void onRecommendSkill(String msg, int rsId) {

    }

    @Override
    public void onRecommendIssue(String msg, int riId) {

    }
}
