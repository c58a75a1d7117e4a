/*
 * Generic response envelope whose result field is filled only by deserialization; unwrap returns
 * it unchanged, so it is null when nothing was set.
 */
package com.braretia.model.infra;

public class ApiResult<T> {

  private T result;

  public T unwrap() {
    return this.result;
  }
}
