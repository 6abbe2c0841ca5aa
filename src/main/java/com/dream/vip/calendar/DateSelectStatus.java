package com.dream.vip.calendar;

/**
 * How a marked day is drawn: alone, or as the start, middle or end of consecutive days.
 */
public enum DateSelectStatus {
    SELECT_SINGLE,
    SELECT_MULTI_START,
    SELECT_MULTI_MIDDLE,
    SELECT_MULTI_END
}
