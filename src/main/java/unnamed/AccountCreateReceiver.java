/*
 * Turns the integer outcome of an account-creation flow into a "com.particle.create_account"
 * broadcast with a boolean "success" extra, after clearing the service's initRequested flag.
 */
package unnamed;

import android.content.Intent;

import com.renteto.ParticleInitService;

public final class AccountCreateReceiver implements PurchaseFlowController.ResultListener {
    public final ParticleInitService service;

    @Override
    public final void onResult(int i) {
        ParticleInitService service2 = this.service;
        // Cleared on every result, whatever the code.
        service2.initRequested = false;
        Intent intent = new Intent("com.particle.create_account");
        // Code 0 is the only success: it clears the stored "push_token_gcm" value, registers for
        // push and requests location before broadcasting. Every other code, -4 included,
        // broadcasts success false.
        if (i == 0) {
            intent.putExtra("success", true);
            WebUtilsKt.putString("push_token_gcm", null);
            PushRegistrar.register(true);
            LocationUtil.requestLocation(false, false);
        } else if (i == -4) {
            intent.putExtra("success", false);
        } else {
            intent.putExtra("success", false);
        }
        service2.sendBroadcast(intent);
    }

    public AccountCreateReceiver(ParticleInitService particleInitService) {
        this.service = particleInitService;
    }
}
