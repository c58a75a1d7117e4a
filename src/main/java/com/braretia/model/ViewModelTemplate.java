package com.braretia.model;

/**
 * A model that can turn itself into the view model the screens show.
 */
public interface ViewModelTemplate {
    Object toViewModel();
}
