/*
 * ImageCompress implementation built on the Zelory Compressor library; it writes a JPEG copy of
 * the source image into the public Pictures directory.
 */
package com.braretia.infra.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import id.zelory.compressor.Compressor;

import java.io.File;

public class ZeloryImageCompress implements ImageCompress {

  private final Context context;

  public ZeloryImageCompress(Context context) {
    this.context = context;
  }

  @Override
  public File compress(File options, CompressOptions compressOptions) throws Exception {

    // Width and height act as upper bounds and quality as the JPEG quality; the output is JPEG
    // whatever the input format.
    Compressor compressor = new Compressor(context)
        .setMaxWidth(compressOptions.getWidth())
        .setMaxHeight(compressOptions.getHeight())
        .setQuality(compressOptions.getQuality())
        .setCompressFormat(Bitmap.CompressFormat.JPEG)
        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES).getAbsolutePath());

    // Errors from reading or writing the file propagate as exceptions to the caller.
    return compressor.compressToFile(options);
  }

}
