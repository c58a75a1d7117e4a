/*
 * Wraps a response payload; unwrap returns the value held in result, or null when none was set.
 */
package com.braretia.data.client.onboarding;

public class ApiResult<T> {
    private T result;

    public T unwrap(){
        return result;
    }
}
