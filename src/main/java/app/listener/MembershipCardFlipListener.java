/*
 * Flips the membership card or goes back, depending on the mode. In mode 0 it reads the activity's
 * isFlipped flag and points the activity's front and back AnimatorSets at the two card views in
 * the arrangement for that direction. It then starts both and writes the inverted flag back to the
 * activity. The same two animators serve both directions; only their targets swap. Any other mode
 * triggers the activity's back handling.
 */
package app.listener;

import android.animation.AnimatorSet;
import android.view.View;

import com.cysavo.emas.emas.ui.MembershipCardHorizontalActivity;
import databinding.MembershipCardBinding;
import kotlin.jvm.internal.Intrinsics;

public final class MembershipCardFlipListener implements View.OnClickListener {

    public final int mode;

    public final MembershipCardHorizontalActivity activity;

    public MembershipCardFlipListener(MembershipCardHorizontalActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View it) {
        // flipped holds the new isFlipped value, written once after whichever branch runs.
        boolean flipped;
        switch (this.mode) {
            case 0:
                MembershipCardHorizontalActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The card currently shows its back. The front animator drives frontCard and the
                // back animator drives backCard, bringing the front into view.
                if (activity.isFlipped) {
                    AnimatorSet animatorSetFront = activity.getFrontAnimator();
                    MembershipCardBinding membershipCardBinding = activity.binding;
                    if (membershipCardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    animatorSetFront.setTarget(membershipCardBinding.frontCard);
                    AnimatorSet animatorSetBack = activity.getBackAnimator();
                    MembershipCardBinding membershipCardBinding2 = activity.binding;
                    if (membershipCardBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    animatorSetBack.setTarget(membershipCardBinding2.backCard);
                    // Targets are set before start so each animation runs on the view chosen
                    // above. In this branch the front animator starts first.
                    activity.getFrontAnimator().start();
                    activity.getBackAnimator().start();
                    flipped = false;
                } else {
                    AnimatorSet animatorSetFront2 = activity.getFrontAnimator();
                    MembershipCardBinding membershipCardBinding3 = activity.binding;
                    if (membershipCardBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    animatorSetFront2.setTarget(membershipCardBinding3.backCard);
                    AnimatorSet animatorSetBack2 = activity.getBackAnimator();
                    MembershipCardBinding membershipCardBinding4 = activity.binding;
                    if (membershipCardBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    animatorSetBack2.setTarget(membershipCardBinding4.frontCard);
                    // In this branch the back animator is started first, the reverse of the other
                    // branch.
                    activity.getBackAnimator().start();
                    activity.getFrontAnimator().start();
                    flipped = true;
                }
                // The flag toggles on every mode-0 tap, so true becomes false and false becomes
                // true, and successive taps alternate the direction.
                activity.isFlipped = flipped;
                return;
            default:
                MembershipCardHorizontalActivity cardActivity = this.activity;
                Intrinsics.checkNotNullParameter(cardActivity, "this$0");
                cardActivity.onBackPressed();
                return;
        }
    }
}
