/*
 * Plain EventBus payload with public, mutable fields. The one-argument constructor leaves cityId
 * null, which suits type 12 because that type stops every icon whatever the city; toString prints
 * both fields.
 */
package com.fennolio.weather.event;

import androidx.annotation.Keep;

/**
 * Play state of the voice broadcast for the speaker icons (FrImageView): type 12 stops every
 * icon, any other type starts the icon of cityId.
 */
@Keep
public class MusicPlayEvent {
    public int type;
    public String cityId;

    public MusicPlayEvent(int type) {
        this.type = type;
    }

    public MusicPlayEvent(int type, String cityId) {
        this.type = type;
        this.cityId = cityId;
    }

    @Override
    public String toString() {
        return "MusicPlayEvent{type=" + type + ", cityId='" + cityId + "'}";
    }
}
