package com.welrazo.jiasu.mvp.model.entity.account;

/**
 * 支付渠道
 */
public class PayChannelBean {
}
