package com.braretia.analyzer;

import android.support.annotation.LayoutRes;

/**
 * Decides whether a promotional banner may be shown and which layout draws it.
 */
public interface PromotionalMessageAnalyzer {

    /**
     * ignorePostponement: true shows the banner even while the seller's "later" is in force.
     */
    boolean canShow(boolean ignorePostponement);

    @LayoutRes
    int getLayoutId();
}
