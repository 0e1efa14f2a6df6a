package com.welrazo.jiasu.mvp.model.entity.account;

/**
 * 签到信息
 */
public class RegsiterBean {
}
