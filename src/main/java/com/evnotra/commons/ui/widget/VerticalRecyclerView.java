/*
 * A RecyclerView that lays out its items as a vertical list without any setup by the caller: each
 * of its three constructors, used from code or XML, installs a vertical LinearLayoutManager.
 */
package com.evnotra.commons.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class VerticalRecyclerView extends RecyclerView {

	public VerticalRecyclerView(Context context) {
		super(context);
		init();
	}

	public VerticalRecyclerView(Context context, AttributeSet attr) {
		super(context, attr);
		init();
	}

	public VerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		LinearLayoutManager vLayoutManager = new LinearLayoutManager(this.getContext());
		vLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		// A caller can still replace this manager later with its own call to setLayoutManager.
		this.setLayoutManager(vLayoutManager);
	}
}
