/*
 * An immutable job description built from a Builder, which copies its fields from an existing
 * JobInfo. Both classes implement JobSpec with the same getters, so a builder can be read as a
 * spec before the ScheduledJob is made. The job copies the extras bundle and replaces missing ids
 * with an empty array.
 */
package unnamed;

import android.os.Bundle;

public final class ScheduledJob implements JobSpec {
   public final String service;
   public final Bundle extras;
   public final String name;
   public final LoadState retryPolicy;
   public final BackoffPolicy backoffPolicy;
   public final int maxRetries;
   public final boolean persisted;
   public final int[] ids;
   public final boolean recurring;

   public ScheduledJob(ScheduledJob.Builder builder) {
      this.service = builder.service;
      // Extras are copied into a new Bundle, so later changes to the builder's bundle do not reach
      // the job, and a null stays null.
      if (builder.extras == null) {
         this.extras = null;
      } else {
         this.extras = new Bundle(builder.extras);
      }

      this.name = builder.name;
      this.retryPolicy = builder.retryPolicy;
      this.backoffPolicy = builder.backoffPolicy;
      this.maxRetries = builder.maxRetries;
      this.persisted = builder.persisted;
      // Missing ids become an empty array, so getIds never returns null. A given array is kept
      // without copying, so later changes to it show in the job.
      if (builder.ids == null) {
         this.ids = new int[0];
      } else {
         this.ids = builder.ids;
      }

      this.recurring = builder.recurring;
   }

   @Override
   public String getTag() {
      return this.name;
   }

   @Override
   public LoadState getRetryPolicy() {
      return this.retryPolicy;
   }

   @Override
   public int[] getIds() {
      return this.ids;
   }

   @Override
   public Bundle getExtras() {
      return this.extras;
   }

   @Override
   public int getMaxRetries() {
      return this.maxRetries;
   }

   @Override
   public BackoffPolicy getBackoffPolicy() {
      return this.backoffPolicy;
   }

   @Override
   public boolean isPersisted() {
      return this.persisted;
   }

   @Override
   public String getService() {
      return this.service;
   }

   @Override
   public boolean isRecurring() {
      return this.recurring;
   }

   public static final class Builder implements JobSpec {
      public final JobDriver driver;
      public BackoffPolicy backoffPolicy;
      public Bundle extras;
      public int[] ids;
      public int maxRetries;
      public String name;
      public boolean persisted;
      public boolean recurring;
      public LoadState retryPolicy;
      public String service;

      public Builder(JobDriver driver, JobSpec spec) {
         // The defaults set first are a DEFAULT retry policy, one retry, the default backoff, not
         // persisted and not recurring. All of them are overwritten from the spec except
         // recurring, which stays false unless it is set on the builder afterwards.
         this.retryPolicy = LoadStates.DEFAULT;
         this.maxRetries = 1;
         this.backoffPolicy = BackoffPolicy.DEFAULT;
         this.recurring = false;
         this.persisted = false;
         this.driver = driver;
         // The spec must be a JobInfo, because any other JobSpec makes this cast throw
         // ClassCastException.
         JobInfo info = (JobInfo) spec;
         this.name = info.name;
         this.service = info.service;
         this.retryPolicy = info.retryPolicy;
         this.persisted = info.persisted;
         this.maxRetries = info.maxRetries;
         // ids and extras are taken from the spec by reference. The extras are copied only when
         // the ScheduledJob is built.
         this.ids = info.ids;
         this.extras = info.extras;
         this.backoffPolicy = info.backoffPolicy;
      }

      @Override
      public String getTag() {
         return this.name;
      }

      @Override
      public LoadState getRetryPolicy() {
         return this.retryPolicy;
      }

      @Override
      public int[] getIds() {
         int[] ids;
         // This mirrors the job's rule by reporting a null array as empty, though the field itself
         // stays null until the job is built.
         if (this.ids == null) {
            ids = new int[0];
         } else {
            ids = this.ids;
         }

         return ids;
      }

      @Override
      public Bundle getExtras() {
         return this.extras;
      }

      @Override
      public int getMaxRetries() {
         return this.maxRetries;
      }

      @Override
      public BackoffPolicy getBackoffPolicy() {
         return this.backoffPolicy;
      }

      @Override
      public boolean isPersisted() {
         return this.persisted;
      }

      @Override
      public String getService() {
         return this.service;
      }

      @Override
      public boolean isRecurring() {
         return this.recurring;
      }
   }
}
