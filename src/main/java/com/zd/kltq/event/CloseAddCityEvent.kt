package com.zd.kltq.event

/**
 * Posted once a city has been added, so that every open add-city screen closes.
 */
class CloseAddCityEvent
