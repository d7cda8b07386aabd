package com.dradario.exitdialog

import app.annotations.FieldAlias
import app.annotations.FieldFlag
import app.promo.config.KeyProvider
import kotlin.jvm.JvmField

/**
 * Feature handling information for Exit Dialog.
 * @property headerUrl an image resource URL.
 * @property description a description text for Exit Dialog.
 * @property positiveText a positive button text for Exit Dialog.
 * @property negativeText a negative button text for Exit Dialog.
 * @property neutralText a neutral button text for Exit Dialog.
 * @property exitApps a list of applications' data to cross promotion.
 */
class ExitDialogFeature : KeyProvider {

    /**
     * Every instance reports the same KEY.
     */
    override val key: String
        get() = KEY

    @FieldAlias("header_url")
    @FieldFlag
    var headerUrl: String? = null

    @FieldAlias("description")
    @FieldFlag
    var description: String? = null

    @FieldAlias("positive_text")
    @FieldFlag
    var positiveText: String? = null

    @FieldAlias("negative_text")
    @FieldFlag
    var negativeText: String? = null

    @FieldAlias("neutral_text")
    @FieldFlag
    var neutralText: String? = null

    @FieldAlias("apps")
    private var apps: Array<ExitAppItem>? = null

    var exitApps: Array<ExitAppItem>?
        get() = apps
        set(value) {
            apps = value
        }

    data class ExitAppItem(@FieldAlias("app_name") @JvmField var appName: String? = null,
                           @FieldAlias("app_id") @JvmField var appId: String? = null)

    companion object {
        const val KEY = "exit_dialog"
    }
}
