package com.braretia.internal.di.scope;

import java.lang.annotation.Retention;

import javax.inject.Scope;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Bindings in this scope live as long as the component built for one activity.
 */
@Scope
@Retention(RUNTIME)
public @interface ActivityScope {
}
