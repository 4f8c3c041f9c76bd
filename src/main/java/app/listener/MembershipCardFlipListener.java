package app.listener;

import android.animation.AnimatorSet;
import android.view.View;

import com.cysavo.emas.emas.ui.MembershipCardHorizontalActivity;
import databinding.MembershipCardBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 flips the card between its faces; any other mode acts as the back button.
 */
public final class MembershipCardFlipListener implements View.OnClickListener {

    public final int mode;

    public final MembershipCardHorizontalActivity activity;

    public MembershipCardFlipListener(MembershipCardHorizontalActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View it) {
        // z holds the new isFlipped value, written once after whichever branch runs.
        boolean z;
        switch (this.mode) {
            case 0:
                MembershipCardHorizontalActivity this$0 = this.activity;
                int i = MembershipCardHorizontalActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // When flipped, the front animator targets frontCard and the back animator targets
                // backCard. The other branch swaps the targets, so the same two animators serve
                // both directions.
                if (this$0.isFlipped) {
                    AnimatorSet animatorSetFront = this$0.getFrontAnimator();
                    MembershipCardBinding membershipCardBinding = this$0.binding;
                    if (membershipCardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    animatorSetFront.setTarget(membershipCardBinding.frontCard);
                    AnimatorSet animatorSetBack = this$0.getBackAnimator();
                    MembershipCardBinding membershipCardBinding2 = this$0.binding;
                    if (membershipCardBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    animatorSetBack.setTarget(membershipCardBinding2.backCard);
                    // Both animators start back to back so the two faces move together. Only the
                    // start order differs between the branches.
                    this$0.getFrontAnimator().start();
                    this$0.getBackAnimator().start();
                    z = false;
                } else {
                    AnimatorSet animatorSetFront2 = this$0.getFrontAnimator();
                    MembershipCardBinding membershipCardBinding3 = this$0.binding;
                    if (membershipCardBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    animatorSetFront2.setTarget(membershipCardBinding3.backCard);
                    AnimatorSet animatorSetBack2 = this$0.getBackAnimator();
                    MembershipCardBinding membershipCardBinding4 = this$0.binding;
                    if (membershipCardBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    animatorSetBack2.setTarget(membershipCardBinding4.frontCard);
                    this$0.getBackAnimator().start();
                    this$0.getFrontAnimator().start();
                    z = true;
                }
                // isFlipped changes only here, after the animations have been started.
                this$0.isFlipped = z;
                return;
            default:
                MembershipCardHorizontalActivity this$02 = this.activity;
                int i2 = MembershipCardHorizontalActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.onBackPressed();
                return;
        }
    }
}
