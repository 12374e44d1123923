/*
 * Generic response holder: nullable result, code defaulting to -1, empty message.
 */
package com.fennolio.lib.bean

open class BaseBean<T> {
    var result:T?=null
    var code:Int=-1
    var msg:String=""
}
