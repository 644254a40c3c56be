/*
 * Wraps a Content value together with the RequestId and Timestamp strings of a response, all
 * read-only.
 */
package com.telbelix.model.entity

/**
 * 景点详情实体类
 */
data class DetailContentRespone(val Content : Content, val RequestId : String, val Timestamp : String){
    override fun toString(): String {
        return "DetailRespone(Content=$Content, RequestId='$RequestId', Timestamp='$Timestamp')"
    }
}
