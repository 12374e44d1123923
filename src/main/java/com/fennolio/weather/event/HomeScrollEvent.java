package com.fennolio.weather.event;

/**
 * EventBus signal posted once the user has scrolled the home page.
 */
public class HomeScrollEvent {
}
