package unnamed

class EmailLoginListener(private val host: LoginViewModel) : CompletionListener<Void> {

    /**
     * A failed task is ignored here.
     */
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful()) {
            val firebaseUser = host.firebaseAuth.currentUser
            if (firebaseUser != null) {
                val lh = host.currentLoginHelper
                if (lh is FirebaseEmailPasswordAccountLogin) {
                    // An unset newsletter choice counts as false.
                    val resultEvent = host.subscribeToNewsLetter.value ?: false
                    lh.handleEmailSignIn(firebaseUser, "", resultEvent)
                }
            }
        }

    }

}
