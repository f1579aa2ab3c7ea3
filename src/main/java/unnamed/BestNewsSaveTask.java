/*
 * Saves a trimmed copy of the manager's news list to the bestNewsList file in the base directory,
 * then clears the manager's saving flag.
 */
package unnamed;

import com.renteto.data.News;

import java.util.LinkedList;

public final class BestNewsSaveTask implements Runnable {
   public final AppSettingsManager manager;

   public BestNewsSaveTask(AppSettingsManager manager) {
      this.manager = manager;
   }

   @Override
   public final void run() {
      AppSettingsManager manager = this.manager;
      if (manager.newsList == null) {
         manager.newsList = new LinkedList<>();
      }

      LinkedList<News> saved = new LinkedList<>();
      int newsCount = 0;

      // Only items of type NEWS count toward the ten, and null items are skipped. Other types are
      // kept too, so eight of them before the tenth news item give eighteen saved entries.
      for (int index = 0; index < manager.newsList.size() && newsCount < 10; ++index) {
         News news = manager.newsList.get(index);
         if (news != null) {
            try {
               news = (News) news.clone();
            } catch (CloneNotSupportedException e) {
               // the original item is used when it cannot be copied
            }

            // Content is not written out, and clearing it on the clone leaves the live list's item
            // intact.
            news.content = null;
            saved.add(news);
            if (news.contentType == News.ContentType.NEWS) {
               ++newsCount;
            }
         }
      }

      ParticleAppUtils.writeSerializedObject(saved, AppDirs.getBaseDir() + "/bestNewsList");
      manager.saving = false;
   }
}
