/*
 * Handles two buttons on the horizontal membership card screen by mode. Mode 0 goes back. Any
 * other mode opens a web page with the stored login token appended as the member_token query
 * parameter.
 */
package app.listener;

import android.view.View;

import com.cysavo.emas.emas.MainApplication;
import com.cysavo.emas.emas.ui.MembershipCardHorizontalActivity;
import kotlin.jvm.internal.Intrinsics;
import app.utils.ViewUtils;

public final class MembershipCardClickListener implements View.OnClickListener {

    public final int mode;

    public final MembershipCardHorizontalActivity activity;

    public MembershipCardClickListener(MembershipCardHorizontalActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View it) {
        switch (this.mode) {
            case 0:
                MembershipCardHorizontalActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            default:
                MembershipCardHorizontalActivity cardActivity = this.activity;
                Intrinsics.checkNotNullParameter(cardActivity, "this$0");
                // The token comes from the login_web preference. It defaults to an empty string,
                // which gives an empty member_token value when nothing is stored.
                ViewUtils.openUrl(cardActivity, "https://www.loyalty.example?member_token=" + MainApplication.PreferenceHolder.getPreferences().getString("login_web", ""));
                return;
        }
    }
}
