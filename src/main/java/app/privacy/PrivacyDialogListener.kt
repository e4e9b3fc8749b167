package app.privacy

/**
 * Told by PrivacyDialogFragment which answer the user gave: true for Yes, false for No.
 */
fun interface PrivacyDialogListener {
    fun onPrivacyResult(agreed: Boolean)
}
