package app.emas.clicks;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Builds the sheet's BottomSheetDialog on demand from the context that the sheet holds.
 */
public final class BottomSheetDialogFactory extends Lambda implements Function0 {
    public final MechanicServiceSheet sheet;
    public BottomSheetDialogFactory(MechanicServiceSheet this_) {
        super(0);

        sheet = this_;
    }
    @Override
    public final Object invoke() {
        // A null context throws here, so this must only be invoked while the context is available.
        Object context = sheet.contextRef.get();
        Intrinsics.checkNotNull(context);
        return new BottomSheetDialog(((Context) context));
    }
}
