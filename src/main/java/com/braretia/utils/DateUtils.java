/*
 * Date checks that treat the epoch-zero date as never set.
 */
package com.braretia.utils;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static boolean verifyIfNDaysHavePassed(Date date, int amountOfDays){
        // A zero timestamp counts as already elapsed.
        if(date.getTime() == 0){
            return true;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adds calendar days in the default time zone, and negative amounts move backward;
        // reaching exactly the current moment counts as passed.
        calendar.add(Calendar.DATE, amountOfDays);
        return calendar.getTime().getTime() <= new Date().getTime();
    }

    public static boolean nowIsBefore(Date date) {
        if(date.getTime() == 0){
            return true;
        }
        // True only while the current time is strictly earlier.
        return new Date().before(date);
    }

}
