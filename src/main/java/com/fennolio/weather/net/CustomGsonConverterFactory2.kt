/*
 * Takes over Retrofit's response conversion so that callers can look up the raw JSON of what they
 * received by the identity hash of the parsed object. The response converter reads the body into a
 * string, parses it with a Gson adapter for the declared type and records it. Request bodies go to
 * a stock GsonConverterFactory that shares the same Gson.
 */
package com.fennolio.weather.net

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.jy.common.net.ResponseHashMapContents
import com.jy.utils.bean.RespJson
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * Gson converters that also record the raw JSON in ResponseHashMapContents: for a RespJson the
 * JSON of its "data" field under the identity hash of the parsed data, for any other bean the
 * whole body under the identity hash of the bean.
 */
class CustomGsonConverterFactory2 private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {
        @JvmStatic
        fun create(): CustomGsonConverterFactory2 = CustomGsonConverterFactory2(Gson())
    }

    private val delegate = GsonConverterFactory.create(gson)

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // This factory answers for every type, so any converter factory added after it never sees
        // a response body.
        val adapter = gson.getAdapter(TypeToken.get(type))
        return Converter<ResponseBody, Any?> { body ->
            body.use {
                // A body can be read only once, so the text is kept and used both for parsing and
                // for recording; use closes the body even when parsing throws.
                val json = it.string()
                val value = adapter.fromJson(json)
                record(value, json)
                value
            }
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

    private fun record(value: Any?, json: String) {
        if (value is RespJson<*>) {
            val data = value.data ?: return
            // The envelope is parsed a second time to cut out only the "data" subtree; toString
            // writes it back as compact JSON.
            val raw = JsonParser.parseString(json).asJsonObject.get("data")
            ResponseHashMapContents.put(System.identityHashCode(data).toString(), raw.toString())
        } else if (value != null) {
            ResponseHashMapContents.put(System.identityHashCode(value).toString(), json)
        }
    }
}
