package com.brasato.app.datepicker;

import java.util.Date;

/**
 * Posted on the default EventBus when CalendarFragment applies a complete range.
 */
public class DatesPickedEvent {

    private final Date start;
    private final Date end;

    public DatesPickedEvent(Date start, Date end) {
        this.start = start;
        this.end = end;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }
}
