package com.welrazo.jiasu.mvp.model.entity;

/**
 * 素材
 */
public class MeterialBean {
}
