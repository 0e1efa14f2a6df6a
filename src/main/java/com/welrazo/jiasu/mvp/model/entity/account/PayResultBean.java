package com.welrazo.jiasu.mvp.model.entity.account;

/**
 * 支付结果
 */
public class PayResultBean {
}
