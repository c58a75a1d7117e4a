package com.evnotra.message.database;

/**
 * Result of a database read.
 */
public interface DatabaseListener<T> {
    void success(T result);

    void fail();
}
