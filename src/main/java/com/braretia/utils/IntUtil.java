/*
 * Hands out process-wide unique ints 1, 2, 3 and so on; the sequence is thread-safe and not
 * random.
 */
package com.braretia.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class IntUtil {

    private static final AtomicInteger atomicInteger = new AtomicInteger(0);

    public static int generateRandomInt() {
        return atomicInteger.incrementAndGet();
    }
}
