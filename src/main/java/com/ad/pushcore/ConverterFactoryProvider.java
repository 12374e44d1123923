/*
 * Supplies CustomGsonConverterFactory2.create() as the body converter wherever those Retrofit
 * services are built.
 */
package com.ad.pushcore;

import com.fennolio.weather.net.CustomGsonConverterFactory2;

import retrofit2.Converter;

/**
 * The converter factory of the app server's Retrofit services (ApiVvService).
 */
public class ConverterFactoryProvider {
    public static Converter.Factory getConverterFactory() {
        return CustomGsonConverterFactory2.create();
    }
}
