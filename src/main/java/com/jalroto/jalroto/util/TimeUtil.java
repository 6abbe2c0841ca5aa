/*
 * Converts millisecond timestamps, often passed as decimal strings, into display text in several
 * styles: clock time, relative phrases such as seconds or minutes ago, today/yesterday labels,
 * weekdays and full dates. Several methods share static SimpleDateFormat instances and format them
 * inside synchronized blocks through parseTime or their own locks. Day boundaries are computed two
 * ways: some methods use a GMT+08:00 calendar, and others use startOfDay in the device's default
 * zone. Most remaining methods build fresh formatters per call and catch parse errors, returning
 * an empty string or null.
 */
package com.jalroto.jalroto.util;

import android.content.Context;
import android.text.TextUtils;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.app.BaseApplication;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

    /**
     * 3600000 / 4 = 900000 ms; showTime uses it as the cutoff between exact minutes and minutes
     * rounded down to fives.
     */
    public final static long FIFTEEN_MINUTE = 3600000 / 4;
    public final static long ONE_HOUR = 3600000;
    /**
     * 3600000 * 24 = 86400000 is computed in int arithmetic and still fits, so no overflow occurs
     * before widening to long.
     */
    public final static long TWENTY_FOUR_HOUR = 3600000 * 24;
    public static final long ONE_MINUTE = 60000;

    /**
     * Shared by showTime(Context, String) for parsing and by formatTime for formatting; both lock
     * on it because SimpleDateFormat is not thread-safe.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
            Locale.getDefault());

    private static SimpleDateFormat dateFormatTime = new SimpleDateFormat("HH:mm",
            Locale.getDefault());
    /**
     * Patterns for these three formatters are read from string resources during class
     * initialization through BaseApplication.getAppContext().
     */
    private static SimpleDateFormat dateFormatDate = new SimpleDateFormat(
    		BaseApplication.getAppContext().getString(R.string.date), Locale.getDefault());
    private static SimpleDateFormat dateFormatDate1 = new SimpleDateFormat(
    		BaseApplication.getAppContext().getString(R.string.date1), Locale.getDefault());
    private static SimpleDateFormat newsDetailTimeFormat = new SimpleDateFormat(
            BaseApplication.getAppContext().getString(R.string.news_time_format), Locale.getDefault());
    
    /**
     * Current epoch milliseconds as a decimal string.
     */
    public static String nowTime(){
    	return System.currentTimeMillis()+"";
    	
    }

	  /**
	   * 时间戳转文字：同一天只显示时分，同一年显示月日时分，否则显示年月日时分。
	   */
	  public static String TimeStampDate(String timestampString,Boolean bResult) {
	      Context appContext = BaseApplication.getAppContext();
	      String yesterday = appContext.getString(R.string.today);
	      String today = appContext.getString(R.string.yestoday);
	      // An empty input becomes epoch 0, so it is formatted as a real instant instead of
	      // failing in parseLong.
	      if (TextUtils.isEmpty(timestampString)) {
	          timestampString = "0";
	      }
	      String result;

	      long etime = new Date().getTime();
	      result = "";
	      try {
	          SimpleDateFormat formatter = new SimpleDateFormat("yyyy",Locale.getDefault());
	          String Year = formatter.format(new Date(etime));

	          formatter = new SimpleDateFormat("MM",Locale.getDefault());
	          String Moth = formatter.format(new Date(etime));

	          formatter = new SimpleDateFormat("dd",Locale.getDefault());
	          String Day = formatter.format(new Date(etime));

	          // A non-numeric string throws here; the catch below then leaves result as "".
	          Long timestamp = Long.parseLong(timestampString);

	          formatter = new SimpleDateFormat("yyyy",Locale.getDefault());
	          String YearT = formatter.format(new Date(timestamp));

	          formatter = new SimpleDateFormat("MM",Locale.getDefault());
	          String MothT = formatter.format(new Date(timestamp));

	          formatter = new SimpleDateFormat("dd",Locale.getDefault());
	          String DayT = formatter.format(new Date(timestamp));

	          formatter = new SimpleDateFormat("HH:mm",Locale.getDefault());
	          String TimeT = formatter.format(new Date(timestamp));

	          // Year, month and day are compared as integers, so leading zeros vanish in the
	          // output: month "03" is shown as 3.
	          int nYerar = Integer.parseInt(Year);
	          int Month = Integer.parseInt(Moth);
	          int nDay = Integer.parseInt(Day);

	          int YearStr = Integer.parseInt(YearT);
	          int MonthStr = Integer.parseInt(MothT);
	          int DayStr = Integer.parseInt(DayT);
	          // Same calendar day gives only HH:mm; same year but another day gives M月D日HH:mm; any
	          // other year prefixes the year.
	          if (nYerar == YearStr) {
	              if (Month == MonthStr && nDay == DayStr) {
	                  result = TimeT;
	              }
	              else {
                    	  result = MonthStr + "月" + DayStr + "日" + TimeT;
	              }
	          } else {
               	 result = YearStr + "年" + MonthStr + "月" + DayStr + "日" + TimeT;
	          }

	      } catch (Exception e) {
	          e.printStackTrace();
	      }
	      return result;
	  }

	  /**
	   * 时间戳转文字：今天、昨天、两到五天内显示星期，其余显示年-月-日；bResult为true时总是显示年-月-日。
	   */
	  public static String timeWithYearMothDate(String timestampString,Boolean bResult) {
	      Context appContext = BaseApplication.getAppContext();
	      String today = appContext.getString(R.string.today);
	      String yesterday = appContext.getString(R.string.yestoday);
	      if (TextUtils.isEmpty(timestampString)) {
	          timestampString = "0";
	      }
	      String result;

	      long etime = new Date().getTime();
	      result = "";
	      try {
	          // A non-numeric timestamp throws here and the method returns "".
	          Long timestamp = Long.parseLong(timestampString);

	          SimpleDateFormat formatter = new SimpleDateFormat("yyyy",Locale.getDefault());
	          String YearT = formatter.format(new Date(timestamp));

	          formatter = new SimpleDateFormat("HH:mm",Locale.getDefault());
	          String TimeT = formatter.format(new Date(timestamp));

	          formatter = new SimpleDateFormat("yyyy",Locale.getDefault());
	          String Year = formatter.format(new Date(etime));
	          formatter = new SimpleDateFormat("yyyy",Locale.getDefault());
	          String YearT1 = formatter.format(new Date(timestamp));

	          formatter = new SimpleDateFormat("MM",Locale.getDefault());
	          String Moth = formatter.format(new Date(etime));
	          formatter = new SimpleDateFormat("MM",Locale.getDefault());
	          String MothT = formatter.format(new Date(timestamp));

	          formatter = new SimpleDateFormat("dd",Locale.getDefault());
	          String Day = formatter.format(new Date(etime));
	          formatter = new SimpleDateFormat("dd",Locale.getDefault());
	          String DayT = formatter.format(new Date(timestamp));

	          formatter = new SimpleDateFormat("E",Locale.getDefault());
	          String weekday = formatter.format(new Date(timestamp));

	          int nYerar = Integer.parseInt(Year);
	          int YearStr = Integer.parseInt(YearT1);

	          int Moth1 = Integer.parseInt(Moth);
	          int MonthStr = Integer.parseInt(MothT);

	          int Day1 = Integer.parseInt(Day);
	          int DayStr = Integer.parseInt(DayT);

	          // Day difference between the two midnights; rounding absorbs 23- or 25-hour days. A
	          // timestamp at 23:00 yesterday checked at 00:10 today gives 1. Future timestamps
	          // give a negative value, which matches none of the labelled branches and ends in the
	          // full-date else.
	          long diffDays = Math.round((startOfDay(etime) - startOfDay(timestamp)) / (double) TWENTY_FOUR_HOUR);
	          // The branch order matters: bResult forces the full date first, then a different
	          // year more than 5 days back; only after that are the today, yesterday and weekday
	          // labels tried.
	          if (bResult) {
	              // YearT keeps four digits, while month and day come from parsed ints, so they
	              // are unpadded; time stays zero-padded HH:mm.
	              result = YearT + "-" + MonthStr + "-" + DayStr + " " + TimeT;
	          } else if (nYerar != YearStr && diffDays > 5) {
	              result = YearT + "-" + MonthStr + "-" + DayStr + " " + TimeT;
	          } else if (diffDays == 0) {
	              result = today + " " + TimeT;
	          } else if (diffDays == 1) {
	              result = yesterday + " " + TimeT;
	          } else if (diffDays >= 2 && diffDays <= 5) {
	              result = weekday + " " + TimeT;
	          } else {
	              result = YearT + "-" + MonthStr + "-" + DayStr + " " + TimeT;
	          }

	      } catch (Exception e) {
	          e.printStackTrace();
	      }
	      return result;
	  }


  /**
   * 时间戳转为 年-月-日 形式，空串时取当前时间。
   */
  public static String TimeGetDay(String timestampString) {
      Context appContext = BaseApplication.getAppContext();
      if (TextUtils.isEmpty(timestampString)) {
          // Unlike the two methods above, an empty input means now, not epoch 0.
          timestampString = String.valueOf(System.currentTimeMillis());
      }
      String result;
      long etime = new Date().getTime();
      result = "";
      try {
          Long timestamp = Long.parseLong(timestampString);

          SimpleDateFormat formatter = new SimpleDateFormat("yyyy",Locale.getDefault());
          String YearT = formatter.format(new Date(timestamp));

          formatter = new SimpleDateFormat("HH:mm",Locale.getDefault());
          String TimeT = formatter.format(new Date(timestamp));

          formatter = new SimpleDateFormat("HH",Locale.getDefault());

          formatter = new SimpleDateFormat("yyyy",Locale.getDefault());
          String Year = formatter.format(new Date(etime));
          formatter = new SimpleDateFormat("yyyy",Locale.getDefault());
          String YearT1 = formatter.format(new Date(timestamp));

          formatter = new SimpleDateFormat("MM",Locale.getDefault());
          String Moth = formatter.format(new Date(etime));
          formatter = new SimpleDateFormat("MM",Locale.getDefault());
          String MothT = formatter.format(new Date(timestamp));

          formatter = new SimpleDateFormat("dd",Locale.getDefault());
          String Day = formatter.format(new Date(etime));
          formatter = new SimpleDateFormat("dd",Locale.getDefault());
          String DayT = formatter.format(new Date(timestamp));
          
          formatter = new SimpleDateFormat("E",Locale.getDefault());
          String weekday = formatter.format(new Date(timestamp));

          int nYerar = Integer.parseInt(Year);
          int YearStr = Integer.parseInt(YearT1);

          int Moth1 = Integer.parseInt(Moth);
          int MonthStr = Integer.parseInt(MothT);

          int Day1 = Integer.parseInt(Day);
          int DayStr = Integer.parseInt(DayT);
        
         
              // Only year-month-day is returned, with the month and day unpadded because they went
              // through Integer.parseInt.
              result = YearT + "-" + MonthStr + "-" + DayStr ;
          

      } catch (Exception e) {
          e.printStackTrace();
      }
      return result;
  }
	  
	/**
	 * 传入起始时间，截止时间，拼字符串输出
	 * @param context 上下文
	 * @param startTime 起始时间
	 * @param endTime 截止时间
	 * @return 输出字符串
	 */
	public static String getResumeTime(Context context ,String startTime,String endTime) {
		// Once this runs, endTime is never empty. An empty start therefore yields "-" followed by
		// the end text.
		if (TextUtils.isEmpty(endTime)) {
			endTime = "至今";
		}
		if (!TextUtils.isEmpty(startTime)) {
			// Turns the "X年Y月" form into "X/Y" by replacing 年 with a slash and dropping 月.
			startTime = startTime.replaceAll("年","/").replaceAll("月", "");
		}
		if (!TextUtils.isEmpty(endTime)) {
			endTime = endTime.replaceAll("年","/").replaceAll("月", "");
		}
		if(!TextUtils.isEmpty(startTime)) {
			return  startTime + "-" + endTime;
		} else if(!TextUtils.isEmpty(endTime)) {
			return "-" + endTime;
		}
		return "";
	}
	/**
	 * 消息时间显示：今天显示时分，昨天、前天显示文字，本年内显示日期，否则显示带年份的日期。
	 */
	public static String paserMessageTime(Context mContext, long timestamp) {
		// Today's and this year's boundaries are taken in GMT+08:00, not the device zone.
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
		int year = cal.get(Calendar.YEAR);
		int m = cal.get(Calendar.MONTH);
		int d = cal.get(Calendar.DATE);
		// Clearing before set(year, m, d) zeroes hour, minute, second and millisecond, so the
		// result is midnight at the start of today.
		cal.clear();// clear其所有的field
		cal.set(year, m, d);
		long todaySartTimeMillis = cal.getTimeInMillis();// 今天开始时间
		long yesterdaySartTimeMillis = todaySartTimeMillis - TWENTY_FOUR_HOUR;// 昨天开始时间
		// With every field cleared and only YEAR set, the remaining fields fall back to their
		// minimums, giving January 1 at 00:00.
		cal.clear();
		cal.set(Calendar.YEAR, year);
		long yearSartTimeMillis = cal.getTimeInMillis();// 本年开始时间

		// Comparisons are strict, so a timestamp exactly at a boundary falls into the older
		// bucket. The day-before-yesterday window is the 24 hours before yesterday's start.
		if (timestamp > todaySartTimeMillis) {
			return parseTime(dateFormatTime, timestamp);
		} else if (timestamp > yesterdaySartTimeMillis) {
			return mContext.getString(R.string.yestoday);
		} else if (timestamp > yesterdaySartTimeMillis - TWENTY_FOUR_HOUR) {
			return mContext.getString(R.string.the_day_before_yestoday);
		} else if (timestamp > yearSartTimeMillis) {
			return parseTime(dateFormatDate, timestamp);
		}
		return parseTime(dateFormatDate1, timestamp);
	}

    /**
     * 解析时间
     * 
     * @param simpleDateFormat
     *            SimpleDateFormat
     * @param timestamp
     *            long
     * @return String
     */
    private static String parseTime(SimpleDateFormat simpleDateFormat, long timestamp) {
        // Callers pass the shared static formatters, so formatting is serialized on the formatter
        // itself.
        synchronized (simpleDateFormat) {
            return simpleDateFormat.format(new Date(timestamp));
        }
    }

    /**
     * Midnight of the given instant in the device's default time zone.
     */
    private static long startOfDay(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }
    
    private static String parseTimeEx(String dateFormat, long timestamp) {
    	Date t = new Date(timestamp);
    	if (t.getMonth()<10) {
			dateFormat = dateFormat.replace("MM", "M");
		}
    	if (t.getDay()<10) {
    		dateFormat = dateFormat.replace("dd", "d");
		}
		// A new formatter is built each call from the possibly shortened pattern, so no locking is
		// needed.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat,Locale.getDefault());
    	return simpleDateFormat.format(t);
    }
    public static String returnTimeString(String strTime){
    	String strReturn = "";
    	if (!TextUtils.isEmpty(strTime)) {
			// Long.parseLong is not guarded here; a non-numeric string throws
			// NumberFormatException to the caller.
			Date date = new Date(Long.parseLong(strTime));
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy",Locale.getDefault());
			String strYearTmp = simpleDateFormat.format(date);
			SimpleDateFormat simpleDateFormat_Month = new SimpleDateFormat("MM",Locale.getDefault());
			String strMonthTmp = simpleDateFormat_Month.format(date);
			// Zero-padded year and month, each followed by its localized unit from resources.
			strReturn = strYearTmp+BaseApplication.getAppContext().getString(R.string.year)
					+strMonthTmp+BaseApplication.getAppContext().getString(R.string.month);
		}
    	return strReturn;
    }
    
    public static String returnTimeStringYear(String strTime){
    	String strReturn = "";
    	if (!TextUtils.isEmpty(strTime)) {
			Date date = new Date(Long.parseLong(strTime));
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy",Locale.getDefault());
			String strYearTmp = simpleDateFormat.format(date);
			
			strReturn = strYearTmp+BaseApplication.getAppContext().getString(R.string.year);
		}
    	return strReturn;
    }

    public static String returnYYMMDDTimeString(String strTime){
    	String strReturn = "";
    	if (!TextUtils.isEmpty(strTime)) {
			Date date = new Date(Long.parseLong(strTime));
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy",Locale.getDefault());
			String strYearTmp = simpleDateFormat.format(date);
			SimpleDateFormat simpleDateFormat_Month = new SimpleDateFormat("MM",Locale.getDefault());
			String strMonthTmp = simpleDateFormat_Month.format(date);
			SimpleDateFormat simpleDateFormat_DD = new SimpleDateFormat("dd",Locale.getDefault());
			String strDayTmp = simpleDateFormat_DD.format(date);
			
			// Zero-padded year, month and day joined with the year, month and day unit strings
			// from resources.
			strReturn = strYearTmp+BaseApplication.getAppContext().getString(R.string.year)
					+strMonthTmp+BaseApplication.getAppContext().getString(R.string.month)
					+strDayTmp+BaseApplication.getAppContext().getString(R.string.day);
		}
    	return strReturn;
    }
    
    public static String returnYY_MM_DDTimeString(String strTime){
    	String strReturn = "";
    	if (!TextUtils.isEmpty(strTime)) {
			Date date = new Date(Long.parseLong(strTime));
			// Unlike the other return* methods, the separators are fixed hyphens and no resources
			// are read.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
			strReturn = simpleDateFormat.format(date);
		}
    	return strReturn;
    }

    /**
     * 以友好的方式显示时间
     * 
     * @param time yyyy-MM-dd HH:mm:ss 格式的时间
     * @return 解析失败时返回null
     */
    public static String showTime(Context mContext, String time) {
        String currentTime = null;
        try {
            long parsed;
            // Parsing on the shared formatter is locked; a ParseException leaves the result null.
            synchronized (dateFormat) {
                parsed = dateFormat.parse(time).getTime();
            }
            currentTime = showTime(mContext, parsed);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return currentTime;
    }

    /**
     * 以友好的方式显示时间
     * 
     * @param mContext
     *            上下文
     * @param timestamp
     *            毫秒
     * @return 几秒前、几分钟前、几小时前和日期
     */
    public static String showTime(Context mContext, long timestamp) {

        String currentTime = null;
        long currentTimeMillis = System.currentTimeMillis(); // 当前时间的毫秒数
        long intervalTime = currentTimeMillis - timestamp;
        // A timestamp later than the device clock is reported as one second ago.
        if (intervalTime < 0) {
            // 时间晚于手机当前时间
            currentTime = "1"+ mContext.getString(R.string.in_seconds);
            return currentTime;
        } else if (intervalTime < ONE_MINUTE) {
            // Whole seconds truncated, and 0 becomes 1 so very fresh items never show zero.
            int seconds = (int) intervalTime / 1000;
            currentTime = String.valueOf(seconds == 0 ? 1 : seconds) + mContext.getString(R.string.in_seconds);
            return currentTime;
        } else if (intervalTime < FIFTEEN_MINUTE) {
            currentTime = String.valueOf(intervalTime / (1000 * 60)) + mContext.getString(R.string.minite);
            return currentTime;
        } else if (intervalTime < ONE_HOUR) {
            // Minutes rounded down to a multiple of five: 37 minutes is 2220000 ms, divided by
            // 300000 gives 7, times 5 shows 35.
            currentTime = String.valueOf(intervalTime / 300000 * 5) + mContext.getString(R.string.minite);
            return currentTime;
        } else if (intervalTime < TWENTY_FOUR_HOUR) {
            // Whole hours truncated: 90 minutes shows 1. This branch does not return early and
            // falls through to the final return.
            currentTime = String.valueOf(intervalTime / (1000 * 60 * 60)) + mContext.getString(R.string.hour);
        } else if (intervalTime / 1000 < 31536000) {//小于一年
            synchronized (dateFormatDate) {
                currentTime = dateFormatDate.format(new Date(timestamp));
            }
            // Removes a '0' at index 3 and then a leading '0' from the formatted date. Both checks
            // run on whatever the resource pattern produced.
            if ('0' == currentTime.charAt(3)) {
                currentTime = currentTime.substring(0, 3) + currentTime.substring(4);
            }
            if (currentTime.startsWith("0")) {
                currentTime = currentTime.substring(1);
            }

        } else {
            synchronized (dateFormatDate1) {
                currentTime = dateFormatDate1.format(new Date(timestamp));
            }

        }

        return currentTime;
    }

    public static int getCurrentHour(){
        // Hour and minute come from the device's default time zone via the Date getters.
        return new Date(System.currentTimeMillis()).getHours();
    }
    public static int getCurrentMinute(){
        return new Date(System.currentTimeMillis()).getMinutes();
    }

    public static String formatHour(int hour){
        // Pads single digits: 8 gives "08:00" and 14 gives "14:00".
        return String.format("%s%s:00", hour > 9 ? "" : 0, hour);
    }

	public static String formatNewsTime(long time) {
		// Locked because newsDetailTimeFormat is a shared static instance.
		synchronized (newsDetailTimeFormat) {
			return newsDetailTimeFormat.format(new Date(time));
		}
	}
	
	public static String formatTime(String time){
		// A non-numeric input throws here before the lock is taken.
		long timestap =  Long.parseLong(time);
		synchronized(dateFormat){
			Date date = new Date(timestap);
			return dateFormat.format(date).toString();
		}
	}
	public static String surplusDate(long millisecond){
		// The minutes are not capped at 59: 125000 ms gives "02:05", and 3700000 ms gives "61:40".
		long minute=millisecond/(60*1000);
		long s=(millisecond-minute*60*1000)/1000;
		String strMinute = minute<10?"0"+minute:""+minute;
		String strS = s<10?"0"+s:""+s;
		return strMinute+":"+strS;
	}

    /**
     * 获取指定天数后某整点的时间毫秒
     * @param currentTime currentTime 系统当前时间
     * @param dayIndex  dayIndex 0 当天 1 后1天 2 后2天
     * @param dHours  dHours 小时，比如 8点 则为8
     * @return 毫秒
     */
    public static long getNextTimeMinus(long currentTime, int dayIndex, int dHours){
        // The hour is set and minutes, seconds and milliseconds cleared: at 10:37:12 with dayIndex 1
        // and dHours 8, the result is tomorrow at 08:00:00.
        Calendar cald = Calendar.getInstance();
        cald.setTimeInMillis(currentTime);
        cald.add(Calendar.DAY_OF_YEAR, dayIndex);
        cald.set(Calendar.HOUR_OF_DAY, dHours);
        cald.set(Calendar.MINUTE, 0);
        cald.set(Calendar.SECOND, 0);
        cald.set(Calendar.MILLISECOND, 0);
        return cald.getTimeInMillis();
    }
    
    // 动态显示时间：刚刚、几秒前、几分钟前、时分、昨天、前天或日期
    public static String formatShowTime(long timestamp) {
        Context appContext = BaseApplication.getAppContext();
        // Boundaries are computed exactly as in paserMessageTime, in GMT+08:00.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        int year = cal.get(Calendar.YEAR);
        int m = cal.get(Calendar.MONTH);
        int d = cal.get(Calendar.DATE);
        cal.clear();// clear其所有的field
        cal.set(year, m, d);
        long todaySartTimeMillis = cal.getTimeInMillis();// 今天开始时间
        long yesterdaySartTimeMillis = todaySartTimeMillis - TWENTY_FOUR_HOUR;// 昨天开始时间
        cal.clear();
        cal.set(Calendar.YEAR, year);
        long yearSartTimeMillis = cal.getTimeInMillis();// 本年开始时间

        // The elapsed time is only consulted for timestamps after today's start; older ones are
        // labelled by day buckets.
        long dif = System.currentTimeMillis() - timestamp;
        if (timestamp > todaySartTimeMillis) {
        	// A future timestamp later today gives a negative dif, which also satisfies this test
        	// and is shown as "刚刚".
        	if (dif <= 10 * 1000) {
        		return "刚刚";
        	} else if (dif < ONE_MINUTE) {
        		// Under a minute the seconds are truncated: 45900 ms shows 45.
        		int seconds = (int) (dif / 1000);
        		return seconds + "秒前";
        	} else if (dif < ONE_HOUR) {
        		// Between one minute and one hour, the minutes are truncated. From one hour on,
        		// the clock time is shown instead.
        		long min = dif / ONE_MINUTE;
        		return  min + "分钟前";
        	} else {
        		return parseTime(dateFormatTime, timestamp);
        	}
        }
        
        if (timestamp > yesterdaySartTimeMillis) {
            return appContext.getString(R.string.yestoday);
        } else if (timestamp > yesterdaySartTimeMillis - TWENTY_FOUR_HOUR) {
            return appContext.getString(R.string.the_day_before_yestoday);
        } else if (timestamp > yearSartTimeMillis) {
            // parseTimeEx builds a fresh formatter from the resource pattern, adjusting MM and dd
            // before formatting.
            return parseTimeEx(BaseApplication.getAppContext().getString(R.string.date), timestamp);
        }
        return parseTimeEx(BaseApplication.getAppContext().getString(R.string.date1), timestamp);
    }
    
    /**
     * 返回月份形式的时间字符串
     * @param strTime 时间戳形式的时间字符串
     * @return 返回结果
     */
    public static String returnMonthString(String strTime){
    	String strReturn = "";
    	if (!TextUtils.isEmpty(strTime)) {
			// Only the zero-padded month is returned, for example "03"; parseLong is unguarded.
			Date date = new Date(Long.parseLong(strTime));
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM",Locale.getDefault());
			
			strReturn = simpleDateFormat.format(date);
		}
    	return strReturn;
    }
    
    /** 
     * 格式化为 后天/明天/今天/昨天/前天/日期 加时分的文字
     * @param time 毫秒数
     */
    public static String formatStringGMT(long time){
    	Calendar c = Calendar.getInstance();
    	c.setTime(new Date(time));
    	int year = c.get(Calendar.YEAR);
    	int month = c.get(Calendar.MONTH);
    	int day = c.get(Calendar.DATE);
    	
    	int hour = c.get(Calendar.HOUR_OF_DAY);
    	int minute = c.get(Calendar.MINUTE);
    	
    	Date today =  new Date(System.currentTimeMillis());
    	c.clear();
    	c.setTime(today);
    	// Yesterday's and the day-before's starts are counted back from midnight in the device
    	// zone.
    	long yesterdayMills = startOfDay(today.getTime()) - TWENTY_FOUR_HOUR;
    	long dbyesterdayMills = yesterdayMills - TWENTY_FOUR_HOUR;
    	int todayY = c.get(Calendar.YEAR);
    	int todayM = c.get(Calendar.MONTH);
    	int todayD = c.get(Calendar.DATE);
    	c.clear();
    	// Clearing and setting only YEAR gives January 1 at 00:00 of the current year in the
    	// device zone.
    	c.set(Calendar.YEAR, todayY);
		long yearSartTimeMillis = c.getTimeInMillis();// 本年开始时间
		
		// Positive for future days: tomorrow is 1 and the day after is 2. Rounding absorbs 23- or
		// 25-hour days.
		long dayDiff = Math.round((startOfDay(time) - startOfDay(today.getTime())) / (double) TWENTY_FOUR_HOUR);
		// The future and today checks run before the past ones. Hours and minutes use %d unpadded,
		// so 9:05 prints as "9时5分".
		if(dayDiff == 2){
			return String.format("后天 %d时%d分", hour, minute);
		}
		if(dayDiff == 1){
			return String.format("明天 %d时%d分", hour, minute);
		}else if(dayDiff == 0){
            return String.format("今天 %d时%d分", hour, minute);
        }
		else if (time > yesterdayMills) {
            return String.format("昨天 %d时%d分", hour, minute);
        } else if (time > dbyesterdayMills) {
            return String.format("前天 %d时%d分", hour, minute);
        } else if (time > yearSartTimeMillis) {
            // Calendar.MONTH is zero-based, hence month+1 in both date formats.
            return String.format("%d月%d日 %d时%d分", month+1, day, hour, minute);
        }
        return String.format("%d年%d月%d日 %d时%d分", year, month+1, day, hour, minute);
    }
    
    /** 
     * 格式化为 月日 时:分
     * @param time 毫秒数
     */
    public static String formatString(long time){
    	Calendar c = Calendar.getInstance();
    	c.setTime(new Date(time));
    	int month = c.get(Calendar.MONTH);
    	int day = c.get(Calendar.DATE);
    	int hour = c.get(Calendar.HOUR_OF_DAY);
    	int minute = c.get(Calendar.MINUTE);
    	
    	String strHour = hour+"";
    	String strMinute = minute+"";
    	// Hour and minute are zero-padded by hand, so 9:05 gives "09:05".
    	if(hour<10){
    		strHour = "0"+hour;
    	}
    	if(minute<10){
    		strMinute = "0"+minute;
    	}
    	
		// The concatenated text is used as the format string itself and contains only digits,
		// Chinese characters, a space and a colon.
		return String.format(month+1 +"月"+day+"日"+" "+strHour+":"+strMinute);
    }

    /**
     * 返回星期文字 如: 星期五
     */
     public static String longToStringData(){
         String weekdays = "";
         Calendar calendar = Calendar.getInstance();
         // Setting the zone recomputes the fields, so the weekday is today's in GMT+08:00.
         // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
         calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
         String a = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
         if("1".equals(a)){
                  weekdays = "日";
         }else if("2".equals(a)){
                  weekdays = "一";
         }else if("3".equals(a)){
                  weekdays = "二";
         }else if("4".equals(a)){
                  weekdays = "三";
         }else if("5".equals(a)){
                  weekdays = "四";
         }else if("6".equals(a)){
                  weekdays = "五";
         }else if("7".equals(a)){
                  weekdays = "六";
         }
         return "星期"+weekdays;
     }

     /**
     * 传入时间戳获取 时分数时间
     * @param timestampString
     * @return
     */
    public static String getHourMinute(String timestampString) {
        String result = "";
        try {
            // A null or non-numeric string lands in the catch, and the method returns "".
            Long timestamp = Long.parseLong(timestampString);
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm",Locale.getDefault());
            result = formatter.format(new Date(timestamp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getHourWeek( long timestamp){
        String result = "";
        try {
            // Month and day come from formatters in the device zone. The weekday below is read in
            // GMT+08:00.
            SimpleDateFormat formatter = new SimpleDateFormat("MM",Locale.getDefault());
            String Moth = formatter.format(new Date(timestamp));
            formatter = new SimpleDateFormat("dd",Locale.getDefault());
            String Day = formatter.format(new Date(timestamp));
            int MonthStr = Integer.parseInt(Moth);
            int DayStr = Integer.parseInt(Day);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            calendar.setTimeInMillis(timestamp);
            String weekdays = "";
            String a = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
            if("1".equals(a)){
                weekdays = "日";
            }else if("2".equals(a)){
                weekdays = "一";
            }else if("3".equals(a)){
                weekdays = "二";
            }else if("4".equals(a)){
                weekdays = "三";
            }else if("5".equals(a)){
                weekdays = "四";
            }else if("6".equals(a)){
                weekdays = "五";
            }else if("7".equals(a)){
                weekdays = "六";
            }
            // Month and day are unpadded ints, followed by the weekday numeral after 星期.
            result = MonthStr + "月" + DayStr + "日 星期" + weekdays;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public static String returnMMddTime(String strTime){
        String strReturn = "";
        if (!TextUtils.isEmpty(strTime)) {
            Date date = new Date(Long.parseLong(strTime));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM",Locale.getDefault());
            String strMonthTmp = simpleDateFormat.format(date);

            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd",Locale.getDefault());
            String strDayTime = simpleDateFormat2.format(date);

            SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("HH:mm",Locale.getDefault());
            String strHourTime = simpleDateFormat3.format(date);
            // Produces zero-padded "MM-dd HH:mm".
            strReturn = strMonthTmp + "-" + strDayTime+" "+strHourTime;
        }
        return strReturn;
    }
    
    public static String timeToLong(String sen){
    	
        // No locale is passed, so the default locale is used; the input must be hyphen-separated
        // down to the seconds.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        Date date;
        String result = null;
        app.core.DebugLog.loge("timeToLong", "timeToLong==="+sen);
        try {
             date = formatter.parse(sen);
             // The first 10 digits of the millisecond value, which is whole seconds for 13-digit
             // millisecond values; an unparsable input returns null.
             result = String.valueOf(date.getTime()).substring(0,10);
            } catch (ParseException e) {
             e.printStackTrace();
            }
        return result;
    }
    
    public static String getYearMonth(long time){
		Date date = new Date(time);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy",Locale.getDefault());
		String strYearTmp = simpleDateFormat.format(date);
		SimpleDateFormat simpleDateFormat_Month = new SimpleDateFormat("MM",Locale.getDefault());
		String strMonthTmp = simpleDateFormat_Month.format(date);
		SimpleDateFormat simpleDateFormat_Day = new SimpleDateFormat("dd",Locale.getDefault());
		String strDayTmp = simpleDateFormat_Day.format(date);
		// Returns zero-padded year-month-day joined by hyphens, built from three separate
		// formatters.
		return strYearTmp+"-"+strMonthTmp+"-"+strDayTmp;
    }
    
    public static String getTomorrowData(){
    	// Adds a flat 24 hours to now rather than a calendar day.
    	long tomorrowTime = getNow() + TWENTY_FOUR_HOUR;
    	return getDate(tomorrowTime);
    }
    
    public static String getAfterTomorrowData(){
    	long afterTomorrowTime = getNow() + TWENTY_FOUR_HOUR + TWENTY_FOUR_HOUR;
    	return getDate(afterTomorrowTime);
    }
    
    /**
     * This one shared calendar is reused by every getDate call.
     */
    private static GregorianCalendar calendar = new GregorianCalendar();
    public static String getDate(long day){
        calendar.setTimeInMillis(day);
        Date date = calendar.getTime();
        // Uses the default date style and locale from java.text.DateFormat.
        return DateFormat.getDateInstance().format(date);
    }


    public static long getNow(){
        Calendar calendar = new GregorianCalendar();
        return calendar.getTimeInMillis();
    }

    public static String formatLongTimeToString(long a){
        // The value is formatted as a Date, so minutes wrap at 60: 125000 ms gives "02:05".
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        Date date = new Date(a);
        return sdf.format(date);
    }

    public static long getDateLong(int day){
        try {
	        Calendar cale = Calendar.getInstance();
	        // Moves day days from now; a negative day goes backwards.
	        cale.add(Calendar.DATE, day);
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	        // Formatting to yyyy-MM-dd and parsing back drops the time of day, so the result is
	        // midnight of that day in the default zone. On failure the method returns 0.
	        String afterDate = sdf.format(cale.getTime());
	        Date date = sdf.parse(afterDate);
            return date.getTime();
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0l;
    }
}
