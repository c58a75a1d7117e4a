/*
 * Contract for an error that carries a message and a flag marking that message as friendly.
 */
package com.braretia.model.error;

public interface Elo7Error {
  String getMessage();
  boolean isFriendlyMessage();
}
