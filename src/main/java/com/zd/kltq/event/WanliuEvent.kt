package com.zd.kltq.event

/**
 * Posted when the user accepts the privacy terms (ExplainActivity or its retention dialog), so
 * the start goes on.
 */
class WanliuEvent
