/*
 * Serializable container for a list of calendar days.
 */
package com.dream.feature.model.calendar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CalendarInfo implements Serializable {
    /**
     * Starts empty rather than null.
     */
    public List<CalendarItem> list = new ArrayList<>();
}
