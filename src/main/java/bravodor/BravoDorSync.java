/*
 * Pages a dream list from a remote service and groups the stored dreams into per-day calendar
 * entries for a calendar component. loadDreams runs the request on an I/O thread and hands results
 * and errors to callbacks built with this instance. syncToCalendar then reads the dreams list and
 * activity, builds a CalendarInfo and passes it to the registered CalendarListener.
 */
package bravodor;

import com.dream.architecture.rxjava.RxSchedulers;
import android.app.Activity;
import android.text.TextUtils;


import app.api.ApiService;
import app.dalsania.list.DispatchConsumer;
import app.dalsania.list.MultiCallback;
import app.listener.CalendarListener;
import app.listener.ComponentRegistry;
import app.dream.model.DreamInfo;
import app.net.RetrofitClient;
import app.api.request.TypedPageRequest;

import com.dream.feature.model.calendar.CalendarInfo;
import com.dream.feature.model.calendar.CalendarItem;

import io.reactivex.rxjava3.disposables.Disposable;

import rx.WrapTransformer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public final class BravoDorSync {

    public Activity activity;

    /**
     * One-based page number sent as the request's startIndex; loadDreams reads it but does not
     * change it.
     */
    public int page = 1;
    /**
     * Holds the in-flight list request so the next loadDreams call can dispose of it first.
     */
    public Disposable subscription;
    public Disposable observer;
    public ArrayList dreams = new ArrayList();

    /**
     * 分页加载梦境列表，结果由回调处理
     */
    public final void loadDreams() {
        // Disposing of the earlier request keeps its response from reaching the callbacks after a
        // newer request has started.
        if (subscription != null) {
            subscription.dispose();
        }
        TypedPageRequest request = new TypedPageRequest();
        request.body.startIndex = page;
        request.body.pageSize = 50;
        // With RxJava's two-argument subscribe, the first callback receives each emitted result
        // and the second receives any error; pageSize fixes each page at 50 entries.
        subscription = RxSchedulers.ioToMain(RetrofitClient.create(ApiService.class).queryList(request).compose(new WrapTransformer<>()))
                .subscribe(new MultiCallback(17, this),
                        new DispatchConsumer(13, this));
    }

    /**
     * 同步到日历插件
     */
    public final void syncToCalendar() {
        // A null list sends nothing to the listener, while an empty list still sends an empty
        // CalendarInfo.
        if (dreams == null) {
            return;
        }
        CalendarInfo info = new CalendarInfo();
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        DateFormat  dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (DreamInfo dreamInfo : (ArrayList<DreamInfo>) dreams) {
            if (TextUtils.isEmpty(dreamInfo.createTime)) {
                continue;
            }
            // Today's date from calendar1 is the fallback, so a dream whose createTime fails to
            // parse is filed under the current day.
            int year = calendar1.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so adding one stores months 1 to 12; a createTime
            // whose month reads 05 gives 4 + 1 = 5.
            int month = calendar1.get(Calendar.MONTH) + 1;
            int day = calendar1.get(Calendar.DAY_OF_MONTH);
            try {
                calendar2.setTime(dateFormat.parse(dreamInfo.createTime));
                year = calendar2.get(Calendar.YEAR);
                month = calendar2.get(Calendar.MONTH) + 1;
                day = calendar2.get(Calendar.DAY_OF_MONTH);
            } catch (Exception e) {
            }

            //查询
            boolean isExist = false;
            CalendarItem item = new CalendarItem(year, month, day);
            // A linear search on year, month and day lets dreams from the same day share one
            // CalendarItem; the list is null until the first item is added.
            if (info.list != null && !info.list.isEmpty()) {
                for (CalendarItem item2 : info.list) {
                    if (item2 != null && item2.dateYear == year && item2.dateMonth == month && item2.dateDay == day) {
                        item = item2;
                        isExist = true;
                        break;
                    }
                }

            }

            //增加
            if (!isExist) {
                if (info.list == null) {
                    info.list = new ArrayList<>();
                }
                info.list.add(item);
            }

            //填充数据
            if (item.dreamList == null) {
                item.dreamList = new ArrayList<>();
            }
            item.dreamList.add(dreamInfo);
        }
        // The listener receives one item per distinct day, each holding its dreams in list order.
        ComponentRegistry.get(CalendarListener.class).onCalendarSelected(activity, info);

    }


}
