/*
 * ImageCompress implementation that forwards the source file and options unchanged to
 * ImageCompressor and returns its result; any exception thrown there propagates to the caller.
 */
package com.braretia.infra.compress;

import com.braretia.infra.ImageCompressor;

import java.io.File;

public class GlideImageCompress implements ImageCompress {

  private final ImageCompressor imageCompressor;

  public GlideImageCompress(ImageCompressor imageCompressor) {
    this.imageCompressor = imageCompressor;
  }


  @Override
  public File compress(File options, CompressOptions compressOptions) throws Exception {
    return imageCompressor.compress(options, compressOptions);
  }
}
