/*
 * A Glide bitmap transformation that first crops to the requested size and then rounds the
 * corners. equals, hashCode and updateDiskCacheKey all include the radius. Glide's memory and disk
 * caches therefore reuse results for equal radii and keep different radii apart.
 */
package com.valtetor.toys52.common.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops the image to the target size, centred, and rounds its corners (4dp), for logos and
 * banner pictures.
 */
public class GlideRoundTransform extends BitmapTransformation {
  private static final String ID = "com.valtetor.toys52.common.imageloader.GlideRoundTransform";
  /**
   * Made once and fed into every disk cache key.
   */
  private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
  private static final int RADIUS_DP = 4;

  private final int radius;

  public GlideRoundTransform(Context context) {
    // Radius in pixels: 4dp times density, rounded, and never under 1. Density 2.75 gives 11px,
    // while density 0.1 would give 0 and is raised to 1.
    radius = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density * RADIUS_DP));
  }

  @Override
  protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
      int outWidth, int outHeight) {
    // Cropping first means the corners are rounded on the final outWidth by outHeight bitmap, not
    // on the source.
    Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
    return TransformationUtils.roundedCorners(pool, cropped, radius);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
  }

  @Override
  public int hashCode() {
    // Equal objects have the same radius, so they also get the same hash.
    return ID.hashCode() * 31 + radius;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
    // Writes the radius as 4 big-endian bytes, so transforms with different pixel radii never
    // share a disk cache entry.
    messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
  }
}
