/*
 * Empty package-private subclass that adds nothing to CommonOrderSubFilter.
 */
package com.braretia.presentation.model.filter;

class AllOrder extends CommonOrderSubFilter {

}
