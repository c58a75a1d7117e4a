/*
 * Immutable width, height and quality settings for image compression, built through a staged
 * builder. Each stage exposes only the next setter, so callers must write new
 * Builder().withWidth(w).withHeight(h).withQuality(q).build(), and no stage can be skipped or
 * reordered. No range checks are made on any value.
 */
package com.braretia.infra.compress;

public class CompressOptions {

  private final int width;
  private final int height;
  private final int quality;

  /**
   * Private so that instances come only from the builder chain.
   */
  private CompressOptions(int width, int height, int quality) {
    this.width = width;
    this.height = height;
    this.quality = quality;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public int getQuality() {
    return quality;
  }

  public static class Builder {
    public CompressOptionsDimensionsBuilder withWidth(int width) {
      return new CompressOptionsDimensionsBuilder(width);
    }

    /**
     * Each stage is a non-static inner class, so an instance holds a reference to the stage that
     * created it. Because the constructors are private, a stage can only be reached through the
     * previous stage's method.
     */
    public class CompressOptionsDimensionsBuilder {
      private final int width;

      private CompressOptionsDimensionsBuilder(int width) {
        this.width = width;
      }

      public CompressOptionsQualityBuilder withHeight(int height) {
        return new CompressOptionsQualityBuilder(width, height);
      }

      public class CompressOptionsQualityBuilder {
        private final int width;
        private final int height;

        private CompressOptionsQualityBuilder(int width, int height) {
          this.width = width;
          this.height = height;
        }

        public CompressOptionsFinalBuilder withQuality(int quality) {
          return new CompressOptionsFinalBuilder(width, height, quality);
        }

        /**
         * Last stage: build may be called repeatedly, and each call yields a new CompressOptions
         * with the same values.
         */
        public class CompressOptionsFinalBuilder {
          private int width;
          private int height;
          private int quality;

          private CompressOptionsFinalBuilder(int width, int height, int quality) {
            this.width = width;
            this.height = height;
            this.quality = quality;
          }

          public CompressOptions build() {
            return new CompressOptions(width, height, quality);
          }
        }
      }
    }
  }
}
