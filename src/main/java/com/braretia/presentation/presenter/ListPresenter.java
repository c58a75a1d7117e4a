/*
 * Common contract for list presenters: attach the view, reload data and supply the endless-scroll
 * callback.
 */
package com.braretia.presentation.presenter;

import com.braretia.presentation.adapter.EndlessCallback;
import com.braretia.presentation.fragment.ListView;

public interface ListPresenter extends Presenter {

  void setView(ListView listview);

  void reloadData();

  EndlessCallback getEndlessCallback();
}
