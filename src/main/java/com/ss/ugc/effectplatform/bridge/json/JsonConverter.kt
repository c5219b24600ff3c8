package com.ss.ugc.effectplatform.bridge.json

import com.google.gson.Gson

/** Turns the server's JSON into models and back; the host may give its own. */
interface JsonConverter {
    val converter: JsonConverter get() = this
    val parser: JsonConverter get() = this

    fun <T> convertJsonToObj(json: String, cls: Class<T>): T
    fun convertObjToJson(obj: Any?): String

    fun <T> fromJson(json: String, cls: Class<T>): T = convertJsonToObj(json, cls)
}

/** The converter the platform uses when the host gives none: Gson, with the JSON's own names. */
class GsonJsonConverter(private val gson: Gson = Gson()) : JsonConverter {
    override fun <T> convertJsonToObj(json: String, cls: Class<T>): T = gson.fromJson(json, cls)
    override fun convertObjToJson(obj: Any?): String = gson.toJson(obj)
}
