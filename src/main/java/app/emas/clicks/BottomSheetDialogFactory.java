/*
 * Supplies a BottomSheetDialog for a MechanicServiceSheet when invoked with no arguments, built on
 * the Context held by the sheet's contextRef.
 */
package app.emas.clicks;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class BottomSheetDialogFactory extends Lambda implements Function0 {
    public final MechanicServiceSheet sheet;
    public BottomSheetDialogFactory(MechanicServiceSheet owner) {
        super(0);

        sheet = owner;
    }
    @Override
    public final Object invoke() {
        Context context = sheet.contextRef.get();
        // Throws if contextRef holds no Context at the time of the call.
        Intrinsics.checkNotNull(context);
        return new BottomSheetDialog(context);
    }
}
