package com.zd.kltq.event

/**
 * Posted when location cannot be used (permission refused or location off), so the home page
 * shows its manual-city state.
 */
class NotAllowLocEvent
