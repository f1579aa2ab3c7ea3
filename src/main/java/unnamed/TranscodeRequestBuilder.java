/*
 * Typed subclass of Glide's request builder that overrides each chainable option to return this
 * type, so chains keep the subclass. Every method delegates to the parent and casts the result.
 * The cast holds because the parent returns this builder or a clone of it, and clone keeps the
 * runtime class. The applyOptions, applyRequest, applyOverride, applyFallback, loadSource and copy
 * methods call the same parent methods as their standard counterparts.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public class TranscodeRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
   /**
    * When the flag is true, loads for this request use Glide's animation thread pool.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> useAnimationPool(final boolean flag) {
      return (TranscodeRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
   }

   /**
    * Returns the parent's return value cast to this type.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> addListener(final RequestListener<TranscodeType> listener) {
      // Appends to any listeners already set rather than replacing them.
      return (TranscodeRequestBuilder<TranscodeType>) super.addListener(listener);
   }

   public TranscodeRequestBuilder<TranscodeType> applyOptions(final BaseRequestOptions<?> options) {
      return (TranscodeRequestBuilder<TranscodeType>) super.apply(options);
   }

   @Override
   protected RequestBuilder<File> getDownloadOnlyRequest() {
      // Makes a new File-typed builder that copies this builder's model and options, then applies
      // DOWNLOAD_ONLY_OPTIONS on top.
      return (new TranscodeRequestBuilder<>(File.class, this)).applyRequest(DOWNLOAD_ONLY_OPTIONS);
   }

   /**
    * The Uri becomes the model, and Glide picks the loader by the model's type.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> load(final Uri uri) {
      return (TranscodeRequestBuilder<TranscodeType>) super.load(uri);
   }

   /**
    * Takes any model object; the loader is chosen from its runtime class.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> load(final Object model) {
      return (TranscodeRequestBuilder<TranscodeType>) super.load(model);
   }

   /**
    * Glide's String loader reads the string as a URL, a file path or a resource URI.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> load(final String source) {
      return (TranscodeRequestBuilder<TranscodeType>) super.load(source);
   }

   public TranscodeRequestBuilder<TranscodeType> applyRequest(final BaseRequestOptions<?> options) {
      return (TranscodeRequestBuilder<TranscodeType>) super.apply(options);
   }

   /**
    * Object.clone keeps the runtime class, so this cast cannot fail.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> clone() {
      return (TranscodeRequestBuilder<TranscodeType>) super.clone();
   }

   /**
    * Uses one value in pixels as both width and height.
    */
   public TranscodeRequestBuilder<TranscodeType> applyOverride(final int value) {
      return (TranscodeRequestBuilder<TranscodeType>) super.override(value);
   }

   /**
    * Resource id shown when the model is null.
    */
   public TranscodeRequestBuilder<TranscodeType> applyFallback(final int value) {
      return (TranscodeRequestBuilder<TranscodeType>) super.fallback(value);
   }

   public TranscodeRequestBuilder<TranscodeType> loadSource(final String source) {
      return (TranscodeRequestBuilder<TranscodeType>) super.load(source);
   }

   @Override
   public TranscodeRequestBuilder<TranscodeType> apply(final BaseRequestOptions<?> options) {
      return (TranscodeRequestBuilder<TranscodeType>) super.apply(options);
   }

   /**
    * Scales to fill the target, then crops the overflow.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> centerCrop() {
      return (TranscodeRequestBuilder<TranscodeType>) super.centerCrop();
   }

   /**
    * Later option changes on the copy leave this builder unchanged.
    */
   public TranscodeRequestBuilder<TranscodeType> copy() {
      return this.clone();
   }

   /**
    * Sets the resource class decoded before transcoding to TranscodeType.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> decode(final Class<?> resourceClass) {
      return (TranscodeRequestBuilder<TranscodeType>) super.decode(resourceClass);
   }

   /**
    * Chooses which data, source or decoded, is kept in the disk cache.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> diskCacheStrategy(final DiskCacheStrategy strategy) {
      return (TranscodeRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
   }

   /**
    * Controls how the source is scaled down during decode.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> downsample(final DownsampleStrategy strategy) {
      return (TranscodeRequestBuilder<TranscodeType>) super.downsample(strategy);
   }

   @Override
   public TranscodeRequestBuilder<TranscodeType> override(final int value) {
      return (TranscodeRequestBuilder<TranscodeType>) super.override(value);
   }

   @Override
   public TranscodeRequestBuilder<TranscodeType> fallback(final int value) {
      return (TranscodeRequestBuilder<TranscodeType>) super.fallback(value);
   }

   /**
    * Scales down to fit inside the target without scaling up.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> centerInside() {
      return (TranscodeRequestBuilder<TranscodeType>) super.centerInside();
   }

   /**
    * Crops to a circle.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> circleCrop() {
      return (TranscodeRequestBuilder<TranscodeType>) super.circleCrop();
   }

   /**
    * Scales to fit inside the target, keeping the aspect ratio, scaling up if needed.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> fitCenter() {
      return (TranscodeRequestBuilder<TranscodeType>) super.fitCenter();
   }

   /**
    * Target size in pixels; Integer.MIN_VALUE for a side keeps the source size.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> override(final int width, final int height) {
      return (TranscodeRequestBuilder<TranscodeType>) super.override(width, height);
   }

   /**
    * Resource id shown while the load is in progress.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> placeholder(final int value) {
      return (TranscodeRequestBuilder<TranscodeType>) super.placeholder(value);
   }

   /**
    * Hint for the order in which pending loads run.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> priority(final Priority priority) {
      return (TranscodeRequestBuilder<TranscodeType>) super.priority(priority);
   }

   /**
    * Sets a typed option read by decoders and encoders for this request.
    */
   @Override
   public <Y> TranscodeRequestBuilder<TranscodeType> set(final Option<Y> option, final Y value) {
      return (TranscodeRequestBuilder<TranscodeType>) super.set(option, value);
   }

   /**
    * The key is mixed into cache keys, so a new signature bypasses older cached results.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> signature(final Key key) {
      return (TranscodeRequestBuilder<TranscodeType>) super.signature(key);
   }

   /**
    * When true, the memory cache is neither read nor written for this request.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> skipMemoryCache(final boolean skip) {
      return (TranscodeRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
   }

   @Override
   public TranscodeRequestBuilder<TranscodeType> transform(final Transformation<Bitmap> transformation) {
      // The parent marks a transformation set this way as required.
      return (TranscodeRequestBuilder<TranscodeType>) super.transform(transformation);
   }

   /**
    * Builder bound to a request manager that produces TranscodeType resources.
    */
   public TranscodeRequestBuilder(final Glide glide, final RequestManager requestManager, final Class<TranscodeType> transcodeClass, final Context context) {
      super(glide, requestManager, transcodeClass, context);
   }

   /**
    * Copies the source builder's model and options under a new transcode class;
    * getDownloadOnlyRequest uses this for the File builder.
    */
   public TranscodeRequestBuilder(final Class<TranscodeType> transcodeClass, final RequestBuilder<?> source) {
      super(transcodeClass, source);
   }
}
