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
import com.bumptech.glide.request.RequestOptions;

/**
 * Extension of {@link RequestOptions} whose option methods return {@code GlideOptions}.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
  // Shared instances, built lazily by the static factories below.
  private static GlideOptions fitCenterOptions;
  /**
   * These are built on first use and never cleared, so every caller gets the same locked instance.
   * There is no synchronization, so two threads can each build one; the copies are equal, so
   * either one works.
   */
  private static GlideOptions circleCropOptions;
  private static GlideOptions dontTransformOptions;
  private static GlideOptions dontAnimateOptions;
  private static GlideOptions centerInsideOptions;
  private static GlideOptions centerCropOptions;

  public GlideOptions() { }

  /**
   * Each override only narrows the return type to GlideOptions so call chains keep the subclass;
   * the parent class does the real work and returns this.
   */
  @Override
  @CheckResult
  @NonNull
  public final GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (GlideOptions) super.encodeFormat(format);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions v(@IntRange(
      from = 0,
      to = 100
  ) int quality) {
    return (GlideOptions) super.v(quality);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions x(@DrawableRes int resourceId) {
    return (GlideOptions) super.x(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions y(@Nullable Drawable drawable) {
    return (GlideOptions) super.y(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions B(@DrawableRes int resourceId) {
    return (GlideOptions) super.B(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions C(@Nullable Drawable drawable) {
    return (GlideOptions) super.C(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions D() {
    return (GlideOptions) super.D();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions format(@NonNull DecodeFormat format) {
    return (GlideOptions) super.format(format);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions frame(@IntRange(
      from = 0
  ) long frame) {
    return (GlideOptions) super.frame(frame);
  }

  /**
   * Has no CheckResult, unlike the others, because it changes this object and its result can be
   * ignored.
   */
  @Override
  @NonNull
  public final GlideOptions p0() {
    return (GlideOptions) super.p0();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions s0(boolean flag) {
    return (GlideOptions) super.s0(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions u0() {
    return (GlideOptions) super.u0();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions v0() {
    return (GlideOptions) super.v0();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions w0() {
    return (GlideOptions) super.w0();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions x0() {
    return (GlideOptions) super.x0();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions z0(@NonNull Transformation<Bitmap> transformation) {
    return (GlideOptions) super.z0(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public final <T> GlideOptions B0(@NonNull Class<T> resourceClass,
      @NonNull Transformation<T> transformation) {
    return (GlideOptions) super.B0(resourceClass, transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions C0(int size) {
    return (GlideOptions) super.C0(size);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions override(int width, int height) {
    return (GlideOptions) super.override(width, height);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions G0(@DrawableRes int resourceId) {
    return (GlideOptions) super.G0(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions H0(@Nullable Drawable drawable) {
    return (GlideOptions) super.H0(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions apply(@NonNull RequestOptions options) {
    return (GlideOptions) super.apply(options);
  }

  /**
   * Has no CheckResult, so it can be called for its side effect alone; the shared factories call
   * it last, after the transform is set.
   */
  @Override
  @NonNull
  public final GlideOptions b() {
    return (GlideOptions) super.b();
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
  public final GlideOptions d() {
    return (GlideOptions) super.d();
  }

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
  public final GlideOptions f() {
    return (GlideOptions) super.f();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions signature(@NonNull Key key) {
    return (GlideOptions) super.signature(key);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions h() {
    return (GlideOptions) super.h();
  }

  /**
   * The multiplier scales the target size and must be within 0.0 to 1.0; for example 0.5 on a
   * 200x100 target decodes at 100x50.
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

  /**
   * Returns a separate GlideOptions, so callers can change the copy without touching the original;
   * use this before changing a shared instance from the factories below.
   */
  @Override
  @CheckResult
  public final GlideOptions clone() {
    return (GlideOptions) super.clone();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions U0(boolean flag) {
    return (GlideOptions) super.U0(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions decode(@NonNull Class<?> resourceClass) {
    return (GlideOptions) super.decode(resourceClass);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions theme(@Nullable Resources.Theme theme) {
    return (GlideOptions) super.theme(theme);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions m() {
    return (GlideOptions) super.m();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions X0(@IntRange(
      from = 0
  ) int value) {
    return (GlideOptions) super.X0(value);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions Z0(@NonNull Transformation<Bitmap> transformation) {
    return (GlideOptions) super.Z0(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions p() {
    return (GlideOptions) super.p();
  }

  @Override
  @CheckResult
  @NonNull
  public final <T> GlideOptions c1(@NonNull Class<T> resourceClass,
      @NonNull Transformation<T> transformation) {
    return (GlideOptions) super.c1(resourceClass, transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions q() {
    return (GlideOptions) super.q();
  }

  /**
   * The array of transformations is passed on as it is; SafeVarargs holds because no other types
   * are written into it.
   */
  @Override
  @SafeVarargs
  @CheckResult
  @NonNull
  public final GlideOptions e1(@NonNull Transformation<Bitmap> ... transformations) {
    return (GlideOptions) super.e1(transformations);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideOptions) super.downsample(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions f1(boolean flag) {
    return (GlideOptions) super.f1(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions g1(boolean flag) {
    return (GlideOptions) super.g1(flag);
  }

  /**
   * Lazy shared instance: the transform is applied first and b() is called last, so the cached
   * object is not changed by later calls.
   */
  @CheckResult
  @NonNull
  public static GlideOptions centerInsideOf() {
    if (centerInsideOptions == null) {
      // The order d() then b() matters; calling b() first would leave d() to act on an already
      // finished instance.
      centerInsideOptions = new GlideOptions().d().b();
    }
    return centerInsideOptions;
  }

  @CheckResult
  @NonNull
  public static GlideOptions centerCropOf() {
    if (centerCropOptions == null) {
      centerCropOptions = new GlideOptions().f().b();
    }
    return centerCropOptions;
  }

  @CheckResult
  @NonNull
  public static GlideOptions fitCenterOf() {
    if (fitCenterOptions == null) {
      fitCenterOptions = new GlideOptions().h().b();
    }
    return fitCenterOptions;
  }

  @CheckResult
  @NonNull
  public static GlideOptions circleCropOf() {
    if (circleCropOptions == null) {
      circleCropOptions = new GlideOptions().p().b();
    }
    return circleCropOptions;
  }

  @CheckResult
  @NonNull
  public static GlideOptions dontAnimateOf() {
    if (dontAnimateOptions == null) {
      dontAnimateOptions = new GlideOptions().D().b();
    }
    return dontAnimateOptions;
  }

  @CheckResult
  @NonNull
  public static GlideOptions dontTransformOf() {
    if (dontTransformOptions == null) {
      dontTransformOptions = new GlideOptions().q().b();
    }
    return dontTransformOptions;
  }

  /**
   * From here on, each factory returns a new instance on every call, because its value depends on
   * the argument and can't be shared.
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

  /**
   * The timeout value must not be negative.
   */
  @CheckResult
  @NonNull
  public static GlideOptions timeoutOf(@IntRange(
      from = 0
  ) int value) {
    return new GlideOptions().X0(value);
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

  @CheckResult
  @NonNull
  public static GlideOptions decodeTypeOf(@NonNull DecodeFormat format) {
    return new GlideOptions().format(format);
  }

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
    return new GlideOptions().v(quality);
  }

  @CheckResult
  @NonNull
  public static GlideOptions placeholderOf(@Nullable Drawable drawable) {
    return new GlideOptions().y(drawable);
  }

  @CheckResult
  @NonNull
  public static GlideOptions placeholderOf(@DrawableRes int resourceId) {
    return new GlideOptions().x(resourceId);
  }

  /**
   * Width and height must not be negative; each factory call makes a new object, so unlike the
   * cached transform factories the result can be changed freely.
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

  /**
   * Uses one size for both width and height, so 100 gives a 100x100 override.
   */
  @CheckResult
  @NonNull
  public static GlideOptions overrideOf(@IntRange(
      from = 0
  ) int size) {
    return new GlideOptions().C0(size);
  }

  /**
   * Unlike the placeholder, the fallback is for a model that is null, not for a load that is still
   * running.
   */
  @CheckResult
  @NonNull
  public static GlideOptions fallbackOf(@Nullable Drawable drawable) {
    return new GlideOptions().H0(drawable);
  }

  @CheckResult
  @NonNull
  public static GlideOptions fallbackOf(@DrawableRes int resourceId) {
    return new GlideOptions().G0(resourceId);
  }

  @CheckResult
  @NonNull
  public static GlideOptions sizeMultiplierOf(@FloatRange(
      from = 0.0,
      to = 1.0
  ) float multiplier) {
    return new GlideOptions().sizeMultiplier(multiplier);
  }

  /**
   * When the flag is true the load is served only from cache and fails on a miss without fetching.
   */
  @CheckResult
  @NonNull
  public static GlideOptions onlyRetrieveFromCacheOf(boolean flag) {
    return new GlideOptions().U0(flag);
  }

  @CheckResult
  @NonNull
  public static GlideOptions fitCenterTransformOf(@NonNull Transformation<Bitmap> transformation) {
    return new GlideOptions().Z0(transformation);
  }
}
