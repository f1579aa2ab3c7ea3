// Stand-in for the Firebase app object: only its automatic data-collection default is read.
package unnamed;

public class tk1 {
    public boolean d = true;
    private boolean deleted;

    /**
     * Throws if the app object has been deleted.
     */
    public void a() {
        if (this.deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
