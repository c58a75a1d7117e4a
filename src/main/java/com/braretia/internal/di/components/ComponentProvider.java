/*
 * Lets an object hand out a component of type T to callers.
 */
package com.braretia.internal.di.components;

public interface ComponentProvider<T> {
    T getComponent();
}
