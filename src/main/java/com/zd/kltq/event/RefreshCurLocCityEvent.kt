package com.zd.kltq.event

/**
 * Posted when MyApp.locationCityBean holds a newly located city that the city list should lead
 * with.
 */
class RefreshCurLocCityEvent
