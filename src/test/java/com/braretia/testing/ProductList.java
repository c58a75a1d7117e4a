/*
 * Finds a seller's product-list tab by its filter, reaches that tab's RecyclerView and forces rows
 * into existence by scrolling and laying the list out by hand. Rows are then matched by their
 * title text. chooseOption chains these steps: it waits for the row, taps it, then reads the
 * newest dialog's option list and taps the option whose text matches. A missing tab or option ends
 * the test with an AssertionError, while a missing row only makes productRow return null.
 */
package com.braretia.testing;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braretia.R;
import com.braretia.presentation.fragment.ProductListFragment;
import com.braretia.presentation.model.filter.ProductListFilter;

import org.robolectric.shadows.ShadowDialog;

/** The seller's product list (ProductListActivity) as a user reads and taps it: its tabs, rows and a product's options. */
public final class ProductList {

    private ProductList() {
    }

    /**
     * The filter argument is compared with ==, so only the very instance passed in matches; the
     * first matching fragment wins.
     */
    public static ProductListFragment tab(FragmentActivity screen, ProductListFilter filter) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProductListFragment
                    && fragment.getArguments().getSerializable("args_product_list_filter") == filter) {
                return (ProductListFragment) fragment;
            }
        }
        throw new AssertionError("no tab " + filter);
    }

    public static RecyclerView list(FragmentActivity screen, ProductListFilter filter) {
        return tab(screen, filter).getView().findViewById(R.id.recycler_product);
    }

    /** The row at that position, scrolled to and laid out; null when the list has none there. */
    public static View row(RecyclerView list, int position) {
        // scrollToPosition alone only requests a scroll, so the measure and layout pass at the
        // list's current size runs it now. For example, with 20 products and 6 on screen,
        // row(list, 15) has a bound holder only after this pass.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Taps the product's row, once the tab shows it, and then the option of the dialog that opens. */
    public static void chooseOption(FragmentActivity screen, ProductListFilter filter, String title, String option) {
        // Rows can appear only after the list's data arrives, so this waits until a row with that
        // title exists before looking it up again to tap it.
        Host.waitUntil("the product " + title, () -> productRow(screen, filter, title) != null);
        productRow(screen, filter, title).performClick();
        Host.settle(100);
        // Every child of the option container is cast to TextView, and the first child whose text
        // equals option is the one tapped.
        ViewGroup options = ShadowDialog.getLatestDialog().findViewById(com.evnotra.commons.R.id.list_container);
        for (int k = 0; k < options.getChildCount(); k++) {
            if (option.equals(((TextView) options.getChildAt(k)).getText().toString())) {
                options.getChildAt(k).performClick();
                Host.settle(100);
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    private static View productRow(FragmentActivity screen, ProductListFilter filter, String title) {
        RecyclerView list = list(screen, filter);
        // A list with no adapter yet gives no rows, so null comes back. Each row is scrolled to in
        // turn, which moves the list as it is scanned.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // Rows without a title view are skipped rather than failing the cast.
            if (row != null && row.findViewById(R.id.title) != null
                    && title.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                return row;
            }
        }
        return null;
    }
}
