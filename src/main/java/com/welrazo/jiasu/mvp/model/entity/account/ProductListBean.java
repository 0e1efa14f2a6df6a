package com.welrazo.jiasu.mvp.model.entity.account;

/**
 * 商品
 */
public class ProductListBean {
}
