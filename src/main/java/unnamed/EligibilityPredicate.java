package unnamed;

/**
 * A predicate that checks whether a request is eligible.
 */
public final class EligibilityPredicate
    implements Predicate {
  public static final EligibilityPredicate INSTANCE = new EligibilityPredicate();

  /**
   * Return true if a request is eligible; filter out requests that do not meet our requirements.
   * @param request The request to check.
   */
  @Override
  public boolean isEligible(Object request) {
    // A non-null request that is not an ApiTask throws ClassCastException.
    ApiTask request2 = (ApiTask) request;
    int mode = TaskFilters.mode;
    // acquire() runs before the response check, so it is called even for ApiRequests that are then
    // rejected.
    if(
        request2 == null || request2.resource == null || !request2.resource.acquire()){
      return false;
    }else if((request2 instanceof ApiRequest)
        && (((ApiRequest) request2).response == null || !((ApiRequest) request2).response.success)){
      return false;
    }

     return true;
  }
}
