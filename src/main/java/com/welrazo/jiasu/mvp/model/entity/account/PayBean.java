package com.welrazo.jiasu.mvp.model.entity.account;

/**
 * 支付订单
 */
public class PayBean {
}
