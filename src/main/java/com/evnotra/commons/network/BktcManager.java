package com.evnotra.commons.network;

/**
 * Holds the bucket (_bktc cookie value) chosen for this installation; empty when there is none.
 */
public class BktcManager {

    private static final String BKTC_COOKIE = "_bktc=%s";

    private final String bktc;

    public BktcManager(String bktc) {
        this.bktc = bktc == null ? "" : bktc;
    }

    public String getBktc() {
        return bktc;
    }

    public boolean hasBktc() {
        return !bktc.isEmpty();
    }

    /**
     * The bucket as a cookie, e.g. "_bktc=b1".
     */
    public String getFormattedBktc() {
        return String.format(BKTC_COOKIE, bktc);
    }
}
