/*
 * Holds a reply's message, nullable result and success flag.
 */
package com.telbelix.model.entity

data class Content(
    val message: String,
    val result: Result?,
    val succeed: Boolean
) {
    /**
     * Quotes the message; a null result prints as null.
     */
    override fun toString(): String {
        return "Content(message='$message', result=$result, succeed=$succeed)"
    }
}
