package com.braretia.analyzer;

import com.braretia.R;
import com.braretia.data.client.PromotionMessageRepository;
import com.braretia.data.client.feature.BucketFeaturesRepository;

/**
 * The sales day invitation: offered to sellers in the sales day bucket until they open or dismiss
 * it once.
 */
public class Elo7DayAnalyzer implements PromotionalMessageAnalyzer {

    private static final String ELO7_DAY_FEATURE = "elo7_day";
    private static final String REPOSITORY_NAME = "Elo7DayPromotionalMessage";

    @Override
    public boolean canShow(boolean ignorePostponement) {
        boolean isAvailable = new BucketFeaturesRepository().isFeatureAvailable(ELO7_DAY_FEATURE);
        // The event lasts a single day, so one "open" or "dismiss" (both postpone) is final.
        boolean wasPostponed = new PromotionMessageRepository(REPOSITORY_NAME).getLastTimeWhenUserPostPoned() > 0;
        return isAvailable && (ignorePostponement || !wasPostponed);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cell_elo7_day_promotional_message;
    }
}
