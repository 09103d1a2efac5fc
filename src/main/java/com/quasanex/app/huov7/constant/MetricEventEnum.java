package com.quasanex.app.huov7.constant;

/**
 * Analytics events, with the event id that they are reported under.
 */
public enum MetricEventEnum {
    NEWGAME_REMIND_COUNT("newgame_remind_count"),
    GAME_DETAIL_PAGE_VIEW_INFO_KEY("game_detail_page_view"),
    GAME_DATA_SOURCE_INFO("game_data_source");

    public final String eventId;

    MetricEventEnum(String eventId) {
        this.eventId = eventId;
    }
}
