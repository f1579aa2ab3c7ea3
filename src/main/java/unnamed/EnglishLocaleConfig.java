package unnamed;

public final class EnglishLocaleConfig extends AppServices {
   /**
    * Shared instance built with EN_US; every other argument is null.
    */
   public static final EnglishLocaleConfig INSTANCE = new EnglishLocaleConfig();

   public EnglishLocaleConfig() {
      super(LocaleManager.localeEnUs, null, null, null, null, null, null, 126);
   }
}
