package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Each option override casts the parent's result back to this type, so chained calls keep the
 * transcode type. The override methods delegate to super directly, and subclasses extending one of
 * them get no other hook.
 */
public class TranscodeRequestBuilder<TranscodeType> extends ImageRequest<TranscodeType> implements Cloneable {
   @Override
   public ImageRequestBuilder useAnimationPool(final boolean flag) {
      return (TranscodeRequestBuilder) super.useAnimationPool(flag);
   }

   /**
    * Returns this instead of the parent's return value.
    */
   @Override
   public ImageRequest addListener(final LoadListener listener) {
      super.addListener(listener);
      return this;
   }

   @Override
   public ImageRequest applyOptions(final ImageRequestBuilder options) {
      return (TranscodeRequestBuilder) super.applyOptions(options);
   }

   @Override
   public ImageRequest asFileRequest() {
      // Makes a new File-typed builder that copies this builder's model and options, then applies
      // FILE_OPTIONS on top.
      return (new TranscodeRequestBuilder<>(File.class, this)).applyRequest(ImageRequest.FILE_OPTIONS);
   }

   @Override
   public ImageRequest loadUri(final Uri uri) {
      // Any model, even null, also sets isModelSet, so a null model still counts as chosen.
      this.model = uri;
      this.isModelSet = true;
      return this;
   }

   @Override
   public ImageRequest loadModel(final Object model) {
      this.model = model;
      this.isModelSet = true;
      return this;
   }

   @Override
   public ImageRequest loadString(final String source) {
      this.model = source;
      this.isModelSet = true;
      return this;
   }

   /**
    * Same as applyOptions, but typed to keep the generic parameter for callers.
    */
   public TranscodeRequestBuilder<TranscodeType> applyRequest(final ImageRequestBuilder<?> options) {
      return (TranscodeRequestBuilder) super.applyOptions(options);
   }

   @Override
   public TranscodeRequestBuilder<TranscodeType> clone() {
      return (TranscodeRequestBuilder) super.clone();
   }

   /**
    * applyOverride and applyFallback mirror override and fallback with the narrower return type.
    */
   public TranscodeRequestBuilder<TranscodeType> applyOverride(final int value) {
      return (TranscodeRequestBuilder) super.override(value);
   }

   public TranscodeRequestBuilder<TranscodeType> applyFallback(final int value) {
      return (TranscodeRequestBuilder) super.fallback(value);
   }

   public TranscodeRequestBuilder<TranscodeType> loadSource(final String source) {
      this.model = source;
      this.isModelSet = true;
      return this;
   }

   @Override
   public ImageRequestBuilder apply(final ImageRequestBuilder options) {
      return (TranscodeRequestBuilder) super.applyOptions(options);
   }

   @Override
   public ImageRequestBuilder centerCrop() {
      return (TranscodeRequestBuilder) super.centerCrop();
   }

   @Override
   public ImageRequestBuilder copy() {
      // copy returns a clone, so options changed on the copy are made on a separate builder.
      return this.clone();
   }

   @Override
   public ImageRequestBuilder decode(final Class resourceClass) {
      return (TranscodeRequestBuilder) super.decode(resourceClass);
   }

   @Override
   public ImageRequestBuilder cacheStrategy(final CacheStrategy strategy) {
      return (TranscodeRequestBuilder) super.cacheStrategy(strategy);
   }

   @Override
   public ImageRequestBuilder sampleStrategy(final SampleStrategy strategy) {
      return (TranscodeRequestBuilder) super.sampleStrategy(strategy);
   }

   @Override
   public ImageRequestBuilder override(final int value) {
      return (TranscodeRequestBuilder) super.override(value);
   }

   @Override
   public ImageRequestBuilder fallback(final int value) {
      return (TranscodeRequestBuilder) super.fallback(value);
   }

   @Override
   public ImageRequestBuilder centerInside() {
      return (TranscodeRequestBuilder) super.centerInside();
   }

   @Override
   public ImageRequestBuilder circleCrop() {
      return (TranscodeRequestBuilder) super.circleCrop();
   }

   @Override
   public ImageRequestBuilder fitCenter() {
      return (TranscodeRequestBuilder) super.fitCenter();
   }

   @Override
   public ImageRequestBuilder resize(final int width, final int height) {
      return (TranscodeRequestBuilder) super.resize(width, height);
   }

   @Override
   public ImageRequestBuilder placeholder(final int value) {
      return (TranscodeRequestBuilder) super.placeholder(value);
   }

   @Override
   public ImageRequestBuilder priority(final LoadPriority priority) {
      return (TranscodeRequestBuilder) super.priority(priority);
   }

   @Override
   public ImageRequestBuilder set(final OptionKey option, final Object value) {
      return (TranscodeRequestBuilder) super.set(option, value);
   }

   @Override
   public ImageRequestBuilder signature(final CacheKey key) {
      return (TranscodeRequestBuilder) super.signature(key);
   }

   @Override
   public ImageRequestBuilder skipMemoryCache(final boolean skip) {
      return (TranscodeRequestBuilder) super.skipMemoryCache(skip);
   }

   @Override
   public ImageRequestBuilder transform(final ImageTransformation transformation) {
      // transform goes through applyTransform with true, unlike the other options, which call
      // super directly.
      return (TranscodeRequestBuilder) this.applyTransform(transformation, true);
   }

   public TranscodeRequestBuilder(final ImageLoader imageLoader, final Item item, final Class transcodeClass, final Context context) {
      super(imageLoader, item, transcodeClass, context);
   }

   /**
    * The model and its set flag are copied before the source options are applied, so both come
    * from the source.
    */
   public TranscodeRequestBuilder(final Class<TranscodeType> transcodeClass, final ImageRequest<?> source) {
      super(source.imageLoader, source.item, transcodeClass, source.context);
      this.model = source.model;
      this.isModelSet = source.isModelSet;
      super.applyOptions(source);
   }
}
