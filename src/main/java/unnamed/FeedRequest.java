package unnamed;

public class FeedRequest extends IdRequest {

    /**
     * The id is assigned after super(null), overriding whatever the base set.
     */
    public FeedRequest(int docid) {
        super(null);
        id = docid;
    }


    public FeedRequest(IdSource recommend) {
        super(null);
        id = recommend.id;
    }
}
