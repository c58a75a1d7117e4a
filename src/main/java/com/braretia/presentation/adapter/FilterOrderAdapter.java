/*
 * BaseAdapter for an order-filter spinner: the closed spinner shows a fixed heading above the
 * selected filter's title, and each drop-down row shows one filter's title.
 */
package com.braretia.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braretia.R;
import com.braretia.presentation.model.filter.OrderFilter;

public class FilterOrderAdapter extends BaseAdapter {

    private OrderFilter[] orderTypes;
    private LayoutInflater inflater;

    public FilterOrderAdapter(Context context, OrderFilter[] orderTypes) {
        this.orderTypes = orderTypes;
        inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public int getCount() {
        return orderTypes.length;
    }

    @Override
    public Object getItem(int i) {
        return orderTypes[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflating with a null parent drops the layout parameters of the XML root, and the
        // recycled view is never reused.
        view = inflater.inflate(R.layout.custom_spinner_title, null);
        TextView title = (TextView) view.findViewById(R.id.spinner_title);
        TextView subtitle = (TextView) view.findViewById(R.id.spinner_subtitle);

        // The heading is the same fixed literal for every position; only the subtitle depends on
        // the selected filter.
        title.setText("Pedidos");
        subtitle.setText(orderTypes[i].getTitle());
        return view;
    }

    /**
     * Overridden so the open list shows each filter's title alone, in a separate layout without
     * the heading.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;
        view = inflater.inflate(R.layout.custom_spinner_dropdown_view, null);
        TextView text = (TextView) view.findViewById(R.id.spinner_dropdown_title);

        text.setText(orderTypes[position].getTitle());
        return view;
    }

}
