/*
 * BaseAdapter that shows each MessageFilter's title as one spinner row, with positions taken
 * straight from the given array.
 */
package com.braretia.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braretia.R;
import com.braretia.presentation.model.filter.MessageFilter;

public class FilterMessageAdapter extends BaseAdapter {

    private MessageFilter[] messageTypes;
    private LayoutInflater inflater;

    public FilterMessageAdapter(Context context, MessageFilter[] messageTypes) {
        this.messageTypes = messageTypes;
        inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public int getCount() {
        return messageTypes.length;
    }

    @Override
    public Object getItem(int i) {
        return messageTypes[i];
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, since filters carry no ids of their own.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh view is inflated on every call and the recycled view is ignored; BaseAdapter's
        // default drop-down view calls getView, so drop-down rows use this layout too.
        view = inflater.inflate(R.layout.custom_spinner_filter_title, viewGroup, false);
        TextView text = (TextView) view.findViewById(R.id.spinner_title);

        text.setText(messageTypes[i].getTitle());
        return view;
    }

}
