package unnamed

object DeeplinkSaver : RequestContext {
    override fun onFinished(t: ApiTask?) {
        // Only DeferredLinkRequest tasks are accepted. A null uri leaves any stored value unchanged.
        val uri = (t as DeferredLinkRequest).deeplinkUri
        if (uri != null) {
            WebUtilsKt.putString("nb_deeplink_uri", uri)
        }
    }
}
