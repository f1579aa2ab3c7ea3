/*
 * Supplies a dialog presenter with share parameters in two forms: NativeDialogParameters for
 * getParameters and LegacyNativeDialogParameters for getLegacyParameters. Both use the call id
 * from the stored AppCall, the same content and the same shouldFailOnDataError flag. Whichever
 * form the presenter asks for therefore describes the same share.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.internal.AppCall;
import com.facebook.internal.DialogPresenter;
import com.facebook.share.internal.LegacyNativeDialogParameters;
import com.facebook.share.internal.NativeDialogParameters;
import com.facebook.share.model.ShareContent;
import com.facebook.share.widget.MessageDialog;

public class MessageDialogParameterProvider implements DialogPresenter.ParameterProvider {
   public final AppCall shareCall;
   public final ShareContent shareContent;
   public final boolean shouldFailOnDataError;

   public MessageDialogParameterProvider(MessageDialog.b handler, AppCall call, ShareContent content, boolean shouldFailOnDataError) {
      this.shareCall = call;
      this.shareContent = content;
      this.shouldFailOnDataError = shouldFailOnDataError;
   }

   @Override
   public Bundle getParameters() {
      return NativeDialogParameters.create(this.shareCall.getCallId(), this.shareContent, this.shouldFailOnDataError);
   }

   @Override
   public Bundle getLegacyParameters() {
      return LegacyNativeDialogParameters.create(this.shareCall.getCallId(), this.shareContent, this.shouldFailOnDataError);
   }
}
