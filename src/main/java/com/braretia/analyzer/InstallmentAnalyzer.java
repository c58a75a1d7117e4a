package com.braretia.analyzer;

import com.braretia.R;
import com.braretia.data.client.PromotionMessageRepository;
import com.braretia.data.client.feature.BucketFeaturesRepository;

import java.util.concurrent.TimeUnit;

/**
 * The installment invitation: offered to sellers in the installment bucket who have not accepted
 * installments yet, and kept away for a week after they postpone it.
 */
public class InstallmentAnalyzer implements PromotionalMessageAnalyzer {

    private static final String INSTALLMENT_FEATURE = "installment";
    private static final String REPOSITORY_NAME = "InstallmentPromotionalMessage";
    private static final String HAS_ACCEPTED_INSTALLMENT = "HAS_ACCEPTED_INSTALLMENT";
    private static final long POSTPONE_PERIOD = TimeUnit.DAYS.toMillis(7);

    /**
     * The seller's bucket includes installments.
     */
    public boolean isAvailable() {
        return new BucketFeaturesRepository().isFeatureAvailable(INSTALLMENT_FEATURE);
    }

    @Override
    public boolean canShow(boolean ignorePostponement) {
        PromotionMessageRepository repository = new PromotionMessageRepository(REPOSITORY_NAME);
        // Until GET /api/1/installment/has-accept has answered, the seller counts as having
        // accepted, so no invitation is shown.
        boolean hasAccepted = repository.isFeatureAvailable(HAS_ACCEPTED_INSTALLMENT);
        return isAvailable() && !hasAccepted && (ignorePostponement || !isPostponed(repository));
    }

    private boolean isPostponed(PromotionMessageRepository repository) {
        return System.currentTimeMillis() - repository.getLastTimeWhenUserPostPoned() < POSTPONE_PERIOD;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cell_installment_promotional_message;
    }
}
