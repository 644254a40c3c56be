/*
 * Holds four strings that Gson fills from the JSON keys code, cover, loading and url. Its toString
 * wraps each value in single quotes.
 */
package com.telbelix.model.entity

import com.google.gson.annotations.SerializedName

data class Vrm(
    @SerializedName("code")
    val code: String,
    @SerializedName("cover")
    val cover: String,
    @SerializedName("loading")
    val loading: String,
    @SerializedName("url")
    val url: String
) {
    override fun toString(): String {
        return "Vrm(code='$code', cover='$cover', loading='$loading', url='$url')"
    }
}
