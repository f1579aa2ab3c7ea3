package unnamed;

import android.net.Uri;

public final class UriCheckFunction extends KotlinLambda implements OneArgFunction {

    public final OneArgFunction  uriToString;
    public final OneArgFunction  stringPredicate;

    @Override
    public Object invoke(Object value) {
        Uri it = (Uri)value;
        String uriString;
        KotlinUtils.checkNotNullParameter(it, "it");
        boolean matches;
        if ((uriString = (String)this.uriToString.invoke(it)) != null) {
            matches = ((Boolean)this.stringPredicate.invoke(uriString)).booleanValue();
        } else {
            matches = false;
        }

        return matches;
    }

    public UriCheckFunction(final OneArgFunction uriToString, final OneArgFunction stringPredicate) {
        super(1);
        this.uriToString = uriToString;
        this.stringPredicate = stringPredicate;
    }
}
