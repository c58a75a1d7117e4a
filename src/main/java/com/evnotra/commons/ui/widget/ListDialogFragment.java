/*
 * Shows a list of strings as a dialog of full-width buttons and reports which one was tapped. The
 * strings travel through the fragment arguments under ARG_LIST: Builder.build puts them there, and
 * onCreate reads them back. onCreateDialog then turns each string into a button whose click hands
 * its position, and the object given to setTag, to the listener. onAttach finds the listener: the
 * parent fragment if there is one, otherwise the host activity, and whichever it picks must
 * implement OnClickListItemListener.
 */
package com.evnotra.commons.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evnotra.commons.R;
import com.evnotra.commons.util.MeasureUtils;

import java.util.ArrayList;
import java.util.ListIterator;

public class ListDialogFragment extends AppCompatDialogFragment {

    public static final String ARG_LIST = "list";
    private ArrayList<String> items;
    /**
     * Opaque value handed back unchanged with every click, so the caller can tell which record or
     * dialog the choice belongs to; it stays null unless setTag is called before a click.
     */
    private Object object;
    private OnClickListItemListener listener;

    public ListDialogFragment() {
    }

    public void setTag(Object object) {
        this.object = object;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A parent fragment takes priority over the activity, so a dialog shown from a child
        // fragment manager reports to that fragment even if the activity also implements the
        // interface.
        Fragment fragment = getParentFragment();

        if (fragment != null) {
            try {
                this.listener = (OnClickListItemListener) fragment;
            } catch (ClassCastException e) {
                throw new IllegalArgumentException("The " + fragment.getClass().getSimpleName() +
                        " must implement the " + OnClickListItemListener.class.getSimpleName() + " interface.");
            }
        } else {
            try {
                this.listener = (OnClickListItemListener) activity;
            } catch (ClassCastException e) {
                throw new IllegalArgumentException("The " + activity.toString() +
                        " must implement the " + OnClickListItemListener.class.getSimpleName() + " interface.");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach and before onCreateDialog, so items is set by the time the
        // buttons are built; when built through Builder the list is never null.
        this.items = getArguments().getStringArrayList(ARG_LIST);
    }

    public ArrayList<String> getItems() {
        return items;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.fragment_list_dialog, null);
        LinearLayout container = (LinearLayout) view.findViewById(R.id.list_container);
        ListIterator<String> iterator = items.listIterator();
        while (iterator.hasNext()) {
            // nextIndex is read before next so that index is the position of the item about to be
            // returned; for example, for [a, b] the two buttons report 0 and 1.
            final int index = iterator.nextIndex();
            String item = iterator.next();
            // Building with the container's context gives the buttons the same theme as the
            // inflated layout.
            Button button = buildItem(container.getContext(), index, item);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClickItem(index, object);
                }
            });
            container.addView(button);
        }
        builder.setView(view);

        return builder.create();
    }

    private Button buildItem(Context context, int index, String item) {
        Button retorno = new Button(context);
        retorno.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        int padding = MeasureUtils.convertDPToPX(10);
        retorno.setPadding(padding, padding, padding, padding);
        retorno.setTextSize(16);
        retorno.setText(item);
        // The view tag also holds the position, but the click handler uses the captured index
        // instead.
        retorno.setTag(index);
        retorno.setAllCaps(false);
        retorno.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        retorno.setTextColor(ContextCompat.getColor(context, R.color.text_item));

        // setBackground exists only from API 16; older versions fall back to setting the same
        // drawable by resource id.
        if (Build.VERSION.SDK_INT >= 16) {
            retorno.setBackground(ContextCompat.getDrawable(context, R.drawable.item_dialog));
        } else {
            retorno.setBackgroundResource(R.drawable.item_dialog);
        }
        return retorno;
    }

    public interface OnClickListItemListener {
        void onClickItem(int index, Object object);
    }

    public static class Builder {
        private ArrayList list;

        public Builder setList(ArrayList<String> list) {
            this.list = list;
            return this;
        }

        public ListDialogFragment build() {
            ListDialogFragment listDialogFragment = new ListDialogFragment();
            Bundle args = new Bundle();

            // A list that was never set becomes an empty one, which gives a dialog with no buttons
            // and a non-null list in onCreate.
            if (list == null) {
                list = new ArrayList<String>();
            }

            args.putIntegerArrayList(ARG_LIST, list);

            listDialogFragment.setArguments(args);

            return listDialogFragment;
        }
    }

}
