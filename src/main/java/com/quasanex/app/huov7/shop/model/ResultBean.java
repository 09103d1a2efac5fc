package com.quasanex.app.huov7.shop.model;

/**
 * The data of an answer that carries nothing beyond its code and message.
 */
public class ResultBean {
}
