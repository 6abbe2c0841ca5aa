package date;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The dream calendar's marked days: selectList holds them (DateSelectItem), statusMap gives each
 * day's key (DateSelectItem.toString) its DateSelectStatus, whether it stands alone or starts,
 * continues or ends a run of days.
 */
public final class DateSelectManager {
    public ArrayList selectList;
    public HashMap statusMap;

    public static final class Holder {
        public static final DateSelectManager INSTANCE = new DateSelectManager();
    }
}
