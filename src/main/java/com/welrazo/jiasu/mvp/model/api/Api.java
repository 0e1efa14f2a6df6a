/*
 * Base URLs for the Retrofit clients, each taken from a same-named system property, else a fixed
 * default.
 */
package com.welrazo.jiasu.mvp.model.api;

public interface Api {

    //domain需要以斜杠 (/) 结尾
    String APP_DOMAIN = System.getProperty("APP_DOMAIN", "https://api.example/");
    String APP_DOMAIN_NEWS  = System.getProperty("APP_DOMAIN_NEWS", "http://news.example/");

    String APP_DOMAIN2 = System.getProperty("APP_DOMAIN2", "https://mission.example/");
}
