package com.fennolio.lib.extension

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

/**
 * Every call returns Unit, so only methods returning void or Unit can be invoked on the proxy
 * without a ClassCastException.
 */
val NO_OP_HANDLER = InvocationHandler { proxy, method, args -> }

/**
 * A reified function used to create a no-op delegate for a specified type [T].
 * This allows the delegate class to be passed as a type parameter without requiring a type parameter of [Class<T>].
 *
 * @param T The type of the delegate interface. This type must be an interface type.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : Any> noOpDelegate(): T = Proxy.newProxyInstance(
    T::class.java.classLoader,
    arrayOf(T::class.java),
    NO_OP_HANDLER,
) as T
