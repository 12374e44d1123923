package com.fennolio.weather.event

/**
 * Posted after the saved city list changed, so the screens showing it reload it.
 */
class RefreshCityListEvent
