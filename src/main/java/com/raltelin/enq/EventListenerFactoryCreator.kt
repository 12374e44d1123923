package com.raltelin.enq

import coil.EventListener

/** Static entry point that creates an [EventListener.Factory] for a single listener. */
object EventListenerFactoryCreator {
    /**
     * Lets Java call EventListenerFactoryCreator.create(listener) as a static method.
     */
    @JvmStatic
    @JvmName("create")
    fun create(listener: EventListener): EventListener.Factory = EventListener.Factory(listener)
}
