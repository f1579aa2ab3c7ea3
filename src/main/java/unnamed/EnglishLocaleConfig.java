/*
 * Supplies app services built for the US English locale through one shared instance.
 */
package unnamed;

public final class EnglishLocaleConfig extends AppServices {
   /**
    * Shared instance built with EN_US.
    */
   public static final EnglishLocaleConfig INSTANCE = new EnglishLocaleConfig();

   public EnglishLocaleConfig() {
      super(LocaleManager.localeEnUs);
   }
}
