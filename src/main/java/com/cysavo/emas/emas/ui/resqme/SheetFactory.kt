package com.cysavo.emas.emas.ui.resqme

/** The default no-op callback the ResQMe bottom sheets hold as their dialogFactory. */
object SheetFactory : () -> Unit {
    override fun invoke() {}
}
