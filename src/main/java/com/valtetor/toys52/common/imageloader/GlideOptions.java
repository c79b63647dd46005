/*
 * A typed wrapper over Glide's RequestOptions: every instance method calls the superclass version
 * and casts the result to GlideOptions, so a chain such as new
 * GlideOptions().centerCrop().override(100) keeps this type. The casts hold because those methods
 * return either this object or a clone of it, and a clone keeps its runtime class. There are two
 * kinds of static factory. The no-argument ones each create one shared instance on the first call
 * and seal it with autoClone(). The ones taking arguments return a new, unsealed instance on every
 * call.
 */
package com.valtetor.toys52.common.imageloader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Extension of {@link RequestOptions} whose option methods return {@code GlideOptions}.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
  // Shared instances, built lazily by the static factories below.
  private static GlideOptions fitCenterOptions;
  private static GlideOptions circleCropOptions;
  private static GlideOptions dontTransformOptions;
  private static GlideOptions dontAnimateOptions;
  private static GlideOptions centerInsideOptions;
  private static GlideOptions centerCropOptions;

  /**
   * Starts with no options set and unlocked, so each setter changes this instance in place.
   */
  public GlideOptions() { }

  /**
   * Sets the format used when decoded resources are written to the disk cache; formatOf is the
   * static form.
   */
  @Override
  @CheckResult
  @NonNull
  public final GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (GlideOptions) super.encodeFormat(format);
  }

  /**
   * Quality from 0 to 100 for that encoding; lossless formats such as PNG ignore it.
   */
  @Override
  @CheckResult
  @NonNull
  public final GlideOptions encodeQuality(@IntRange(
      from = 0,
      to = 100
  ) int quality) {
    return (GlideOptions) super.encodeQuality(quality);
  }

  /**
   * Sets the image shown when a load fails, given either as a resource id or as a Drawable.
   */
  @Override
  @CheckResult
  @NonNull
  public final GlideOptions error(@DrawableRes int resourceId) {
    return (GlideOptions) super.error(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions error(@Nullable Drawable drawable) {
    return (GlideOptions) super.error(drawable);
  }

  /**
   * Sets the image shown instead of loading when the requested model is null.
   */
  @Override
  @CheckResult
  @NonNull
  public final GlideOptions fallback(@DrawableRes int resourceId) {
    return (GlideOptions) super.fallback(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions fallback(@Nullable Drawable drawable) {
    return (GlideOptions) super.fallback(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions fitCenter() {
    return (GlideOptions) super.fitCenter();
  }

  /**
   * Sets the bitmap decode format, trading color depth against memory; decodeTypeOf builds a fresh
   * instance with it.
   */
  @Override
  @CheckResult
  @NonNull
  public final GlideOptions format(@NonNull DecodeFormat format) {
    return (GlideOptions) super.format(format);
  }

  /**
   * Selects which frame to take from a video source, as a time position in microseconds; the value
   * must be zero or more.
   */
  @Override
  @CheckResult
  @NonNull
  public final GlideOptions frame(@IntRange(
      from = 0
  ) long frame) {
    return (GlideOptions) super.frame(frame);
  }

  @Override
  @NonNull
  public final GlideOptions lock() {
    return (GlideOptions) super.lock();
  }

  /**
   * When true, the load fails instead of fetching from the source if the resource is not already
   * cached.
   */
  @Override
  @CheckResult
  @NonNull
  public final GlideOptions onlyRetrieveFromCache(boolean flag) {
    return (GlideOptions) super.onlyRetrieveFromCache(flag);
  }

  /**
   * The optional transforms are skipped for resource types that have no matching transformation.
   * The plain forms, such as centerCrop(), fail on those types instead.
   */
  @Override
  @CheckResult
  @NonNull
  public final GlideOptions optionalCenterCrop() {
    return (GlideOptions) super.optionalCenterCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions optionalCenterInside() {
    return (GlideOptions) super.optionalCenterInside();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions optionalCircleCrop() {
    return (GlideOptions) super.optionalCircleCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions optionalFitCenter() {
    return (GlideOptions) super.optionalFitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideOptions) super.optionalTransform(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public final <T> GlideOptions optionalTransform(@NonNull Class<T> resourceClass,
      @NonNull Transformation<T> transformation) {
    return (GlideOptions) super.optionalTransform(resourceClass, transformation);
  }

  /**
   * Same as override(size, size); for example, override(200) loads for a 200x200 target.
   */
  @Override
  @CheckResult
  @NonNull
  public final GlideOptions override(int size) {
    return (GlideOptions) super.override(size);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions override(int width, int height) {
    return (GlideOptions) super.override(width, height);
  }

  /**
   * Sets the image shown while the load is in progress.
   */
  @Override
  @CheckResult
  @NonNull
  public final GlideOptions placeholder(@DrawableRes int resourceId) {
    return (GlideOptions) super.placeholder(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions placeholder(@Nullable Drawable drawable) {
    return (GlideOptions) super.placeholder(drawable);
  }

  /**
   * Copies the options that are set on the argument onto this instance, so the argument's values
   * replace any values already here.
   */
  @Override
  @CheckResult
  @NonNull
  public final GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
    return (GlideOptions) super.apply(options);
  }

  /**
   * Like lock(), but later setters work on a clone instead of throwing, which leaves this instance
   * unchanged. The cached static factories rely on this.
   */
  @Override
  @NonNull
  public final GlideOptions autoClone() {
    return (GlideOptions) super.autoClone();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions priority(@NonNull Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions centerCrop() {
    return (GlideOptions) super.centerCrop();
  }

  /**
   * Stores a typed per-request option for decoders and loaders to read; optionsOf is the static
   * form.
   */
  @Override
  @CheckResult
  @NonNull
  public final <T> GlideOptions set(@NonNull Option<T> option,
      @NonNull T value) {
    return (GlideOptions) super.set(option, value);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions centerInside() {
    return (GlideOptions) super.centerInside();
  }

  /**
   * The key becomes part of the cache key, so changing it makes earlier cached results miss.
   */
  @Override
  @CheckResult
  @NonNull
  public final GlideOptions signature(@NonNull Key key) {
    return (GlideOptions) super.signature(key);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions circleCrop() {
    return (GlideOptions) super.circleCrop();
  }

  /**
   * Scales the target size; for example, 0.5 on a 200x100 target decodes at 100x50.
   */
  @Override
  @CheckResult
  @NonNull
  public final GlideOptions sizeMultiplier(@FloatRange(
      from = 0.0,
      to = 1.0
  ) float multiplier) {
    return (GlideOptions) super.sizeMultiplier(multiplier);
  }

  @Override
  @CheckResult
  public final GlideOptions clone() {
    return (GlideOptions) super.clone();
  }

  /**
   * When true, the in-memory cache is neither read nor written for this load, while the disk cache
   * still applies.
   */
  @Override
  @CheckResult
  @NonNull
  public final GlideOptions skipMemoryCache(boolean flag) {
    return (GlideOptions) super.skipMemoryCache(flag);
  }

  /**
   * Sets the resource class that the load decodes to; resourceClassOf is the static form.
   */
  @Override
  @CheckResult
  @NonNull
  public final GlideOptions decode(@NonNull Class<?> resourceClass) {
    return (GlideOptions) super.decode(resourceClass);
  }

  /**
   * Sets the theme used to resolve drawables that are loaded by resource id.
   */
  @Override
  @CheckResult
  @NonNull
  public final GlideOptions theme(@Nullable Resources.Theme theme) {
    return (GlideOptions) super.theme(theme);
  }

  /**
   * Keeps decoded bitmaps out of Bitmap.Config.HARDWARE, which matters when their pixels must be
   * read or drawn in software.
   */
  @Override
  @CheckResult
  @NonNull
  public final GlideOptions disallowHardwareConfig() {
    return (GlideOptions) super.disallowHardwareConfig();
  }

  /**
   * Timeout in milliseconds for fetching remote data; the value must be zero or more.
   */
  @Override
  @CheckResult
  @NonNull
  public final GlideOptions timeout(@IntRange(
      from = 0
  ) int value) {
    return (GlideOptions) super.timeout(value);
  }

  /**
   * Chooses which of the source data and the transformed resources are kept on disk.
   */
  @Override
  @CheckResult
  @NonNull
  public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  /**
   * Unlike optionalTransform, this marks the transformation as required for the load.
   */
  @Override
  @CheckResult
  @NonNull
  public final GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideOptions) super.transform(transformation);
  }

  /**
   * Turns off the transition when the loaded resource is shown.
   */
  @Override
  @CheckResult
  @NonNull
  public final GlideOptions dontAnimate() {
    return (GlideOptions) super.dontAnimate();
  }

  @Override
  @CheckResult
  @NonNull
  public final <T> GlideOptions transform(@NonNull Class<T> resourceClass,
      @NonNull Transformation<T> transformation) {
    return (GlideOptions) super.transform(resourceClass, transformation);
  }

  /**
   * Removes every transformation set so far, including ones added earlier in the same chain.
   */
  @Override
  @CheckResult
  @NonNull
  public final GlideOptions dontTransform() {
    return (GlideOptions) super.dontTransform();
  }

  @Override
  @SafeVarargs
  @CheckResult
  @NonNull
  public final GlideOptions transforms(@NonNull Transformation<Bitmap> ... transformations) {
    return (GlideOptions) super.transforms(transformations);
  }

  /**
   * Sets the rule for shrinking the source while decoding so that it fits the target size.
   */
  @Override
  @CheckResult
  @NonNull
  public final GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideOptions) super.downsample(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions useAnimationPool(boolean flag) {
    return (GlideOptions) super.useAnimationPool(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  /**
   * Lazy shared instance: the transform is applied first and autoClone() is called last, so the cached
   * object is not changed by later calls.
   */
  @CheckResult
  @NonNull
  public static GlideOptions centerInsideOf() {
    if (centerInsideOptions == null) {
      // The order centerInside() then autoClone() matters; calling autoClone() first would leave centerInside() to act on an already
      // finished instance.
      centerInsideOptions = new GlideOptions().centerInside().autoClone();
    }
    return centerInsideOptions;
  }

  /**
   * Uses the same lazy pattern as centerInsideOf. For example, centerCropOf().override(100)
   * returns a modified clone, and the next centerCropOf() call still returns plain center-crop
   * options.
   */
  @CheckResult
  @NonNull
  public static GlideOptions centerCropOf() {
    if (centerCropOptions == null) {
      centerCropOptions = new GlideOptions().centerCrop().autoClone();
    }
    return centerCropOptions;
  }

  @CheckResult
  @NonNull
  public static GlideOptions fitCenterOf() {
    if (fitCenterOptions == null) {
      fitCenterOptions = new GlideOptions().fitCenter().autoClone();
    }
    return fitCenterOptions;
  }

  @CheckResult
  @NonNull
  public static GlideOptions circleCropOf() {
    if (circleCropOptions == null) {
      circleCropOptions = new GlideOptions().circleCrop().autoClone();
    }
    return circleCropOptions;
  }

  @CheckResult
  @NonNull
  public static GlideOptions dontAnimateOf() {
    if (dontAnimateOptions == null) {
      dontAnimateOptions = new GlideOptions().dontAnimate().autoClone();
    }
    return dontAnimateOptions;
  }

  @CheckResult
  @NonNull
  public static GlideOptions dontTransformOf() {
    if (dontTransformOptions == null) {
      dontTransformOptions = new GlideOptions().dontTransform().autoClone();
    }
    return dontTransformOptions;
  }

  /**
   * Unlike the cached factories above, each factory with arguments returns a new, unlocked
   * instance per call, so chained setters change that instance in place.
   */
  @CheckResult
  @NonNull
  public static GlideOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy strategy) {
    return new GlideOptions().diskCacheStrategy(strategy);
  }

  @CheckResult
  @NonNull
  public static GlideOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
    return new GlideOptions().downsample(strategy);
  }

  @CheckResult
  @NonNull
  public static GlideOptions priorityOf(@NonNull Priority priority) {
    return new GlideOptions().priority(priority);
  }

  @CheckResult
  @NonNull
  public static GlideOptions timeoutOf(@IntRange(
      from = 0
  ) int value) {
    return new GlideOptions().timeout(value);
  }

  @CheckResult
  @NonNull
  public static GlideOptions signatureOf(@NonNull Key key) {
    return new GlideOptions().signature(key);
  }

  @CheckResult
  @NonNull
  public static GlideOptions resourceClassOf(@NonNull Class<?> resourceClass) {
    return new GlideOptions().decode(resourceClass);
  }

  @CheckResult
  @NonNull
  public static <T> GlideOptions optionsOf(@NonNull Option<T> option, @NonNull T value) {
    return new GlideOptions().set(option, value);
  }

  @CheckResult
  @NonNull
  public static GlideOptions frameOf(@IntRange(
      from = 0
  ) long frame) {
    return new GlideOptions().frame(frame);
  }

  /**
   * Sets the decode format through format(), not a resource class; resourceClassOf covers resource
   * classes.
   */
  @CheckResult
  @NonNull
  public static GlideOptions decodeTypeOf(@NonNull DecodeFormat format) {
    return new GlideOptions().format(format);
  }

  /**
   * Sets the encode format used for the disk cache, not the decode format.
   */
  @CheckResult
  @NonNull
  public static GlideOptions formatOf(@NonNull Bitmap.CompressFormat format) {
    return new GlideOptions().encodeFormat(format);
  }

  @CheckResult
  @NonNull
  public static GlideOptions qualityOf(@IntRange(
      from = 0,
      to = 100
  ) int quality) {
    return new GlideOptions().encodeQuality(quality);
  }

  @CheckResult
  @NonNull
  public static GlideOptions placeholderOf(@Nullable Drawable drawable) {
    return new GlideOptions().placeholder(drawable);
  }

  @CheckResult
  @NonNull
  public static GlideOptions placeholderOf(@DrawableRes int resourceId) {
    return new GlideOptions().placeholder(resourceId);
  }

  /**
   * Builds a fresh instance with a fixed target size; for example, overrideOf(300, 200) loads for
   * 300x200 whatever the view's size.
   */
  @CheckResult
  @NonNull
  public static GlideOptions overrideOf(@IntRange(
      from = 0
  ) int width, @IntRange(
      from = 0
  ) int height) {
    return new GlideOptions().override(width, height);
  }

  @CheckResult
  @NonNull
  public static GlideOptions overrideOf(@IntRange(
      from = 0
  ) int size) {
    return new GlideOptions().override(size);
  }

  @CheckResult
  @NonNull
  public static GlideOptions fallbackOf(@Nullable Drawable drawable) {
    return new GlideOptions().fallback(drawable);
  }

  @CheckResult
  @NonNull
  public static GlideOptions fallbackOf(@DrawableRes int resourceId) {
    return new GlideOptions().fallback(resourceId);
  }

  @CheckResult
  @NonNull
  public static GlideOptions sizeMultiplierOf(@FloatRange(
      from = 0.0,
      to = 1.0
  ) float multiplier) {
    return new GlideOptions().sizeMultiplier(multiplier);
  }

  @CheckResult
  @NonNull
  public static GlideOptions onlyRetrieveFromCacheOf(boolean flag) {
    return new GlideOptions().onlyRetrieveFromCache(flag);
  }

  /**
   * Applies the given transformation through transform(), as a required transform, rather than
   * through fitCenter().
   */
  @CheckResult
  @NonNull
  public static GlideOptions fitCenterTransformOf(@NonNull Transformation<Bitmap> transformation) {
    return new GlideOptions().transform(transformation);
  }
}
