package com.fennolio.weather.event;

/**
 * EventBus event of the voice broadcast: type 12 stops every speaker animation, any other type
 * starts the one of cityId.
 */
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
