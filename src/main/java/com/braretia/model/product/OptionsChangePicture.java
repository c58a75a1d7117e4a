/*
 * Lists the two picture options as localized strings and maps a chosen index back to an option.
 */
package com.braretia.model.product;

import android.content.Context;

import com.braretia.R;

import java.util.ArrayList;

public enum OptionsChangePicture {

    CHANGE_PICTURE(0), REMOVE_PICTURE(1);

    private int index;

    OptionsChangePicture(int index) {
        this.index = index;
    }

    public static ArrayList<String> getList(Context context) {
        ArrayList<String> stringList = new ArrayList<>();
        stringList.add(context.getString(R.string.change_picture));
        stringList.add(context.getString(R.string.remove_picture));
        return stringList;

    }

    /**
     * Index 0 gives CHANGE_PICTURE and any other value, even negative or out of range, gives
     * REMOVE_PICTURE; this order matches getList.
     */
    public static  OptionsChangePicture getString(int index) {
        switch (index) {
            case 0: return  CHANGE_PICTURE;
        }
        return REMOVE_PICTURE;
    }
}
