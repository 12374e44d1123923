package com.fennolio.weather.service

/**
 * Posting another notification with this same id replaces the one shown.
 */
const val Notify_Id=999
