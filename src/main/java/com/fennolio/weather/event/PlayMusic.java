package com.fennolio.weather.event;

/**
 * EventBus signal that the broadcast audio of the current city is ready to play; the speaker
 * icon of that city hands itself to PlayerReciver on it.
 */
public class PlayMusic {
}
