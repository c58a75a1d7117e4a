/*
 * Holds one modal entry read from JSON by field name: its identifier, and a duration in days that
 * sets how long the modal stays hidden after it is shown.
 */
package com.braretia.data.client.onboarding;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class OnboardingModal implements Serializable {

    @SerializedName("modal")
    private String modal;

    @SerializedName("duration")
    private int duration;

    public int getDuration() {
        return duration;
    }

    String getModal() {
        return modal;
    }

    Date getExpirationDate(){
        // Counts from the moment of the call. Duration 7 gives now plus seven days, with month
        // ends rolled over by Calendar, and duration 0 gives now.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, duration);
        return calendar.getTime();
    }
}
