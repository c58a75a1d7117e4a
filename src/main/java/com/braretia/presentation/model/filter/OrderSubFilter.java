/*
 * A single selectable sub-filter: the query string it adds to an order URL and the title resource
 * for its label. It is Serializable, so it can be stored in serialized state.
 */
package com.braretia.presentation.model.filter;

import java.io.Serializable;

public interface OrderSubFilter extends Serializable {
    String getQueryString();
    int getTitleStringRes();
}
