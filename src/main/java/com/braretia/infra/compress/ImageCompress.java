/*
 * Compresses an image file according to CompressOptions and returns the resulting file.
 */
package com.braretia.infra.compress;

import java.io.File;

public interface ImageCompress {

  /**
   * The parameter named options is the source image file, not a settings object.
   */
  File compress(File options, CompressOptions compressOptions) throws Exception;

}
