package unnamed

object DeeplinkSaver : Consumer2<BaseApiTask?> {
    override fun accept(t: BaseApiTask?) {
        // Only GetOnbroadInfoApi tasks are accepted. A null uri leaves any stored value unchanged.
        val uri = (t as GetOnbroadInfoApi).deeplinkUri
        if (uri != null) {
            putString("nb_deeplink_uri", uri)
        }
    }
}
