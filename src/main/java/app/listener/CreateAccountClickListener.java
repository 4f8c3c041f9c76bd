/*
 * Click handler shared by two buttons of the account verification screen, told apart by kind. Kind
 * 0 opens the in-app web view on the membership join page with a slide animation. Every other kind
 * acts as a back press.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.aas.aaapp.R;
import com.cysavo.emas.emas.ui.CreateNewAccountVerificationActivity;
import com.cysavo.emas.emas.ui.WebviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CreateAccountClickListener implements View.OnClickListener {
    /**
     * Only 0 selects the web view branch; any other value, not just 1, falls to the back press.
     */
    public final int kind;
    public final CreateNewAccountVerificationActivity activity;

    public CreateAccountClickListener(CreateNewAccountVerificationActivity createNewAccountVerificationActivity, int kind) {
        this.kind = kind;
        this.activity = createNewAccountVerificationActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CreateNewAccountVerificationActivity createNewAccountVerificationActivity = activity;
                Intrinsics.checkNotNullParameter(createNewAccountVerificationActivity, "this$0");
                Intent intent = new Intent(createNewAccountVerificationActivity, WebviewActivity.class);
                // The web view screen is given the address through the "url" extra.
                intent.putExtra("url", "https://www.members.example/join-member?member_token=");
                createNewAccountVerificationActivity.startActivity(intent);
                // This is applied right after startActivity, so the new screen slides in from the
                // right while this one slides out to the left.
                createNewAccountVerificationActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            default:
                CreateNewAccountVerificationActivity createNewAccountVerificationActivity2 = activity;
                Intrinsics.checkNotNullParameter(createNewAccountVerificationActivity2, "this$0");
                createNewAccountVerificationActivity2.onBackPressed();
                return;
        }
    }
}
