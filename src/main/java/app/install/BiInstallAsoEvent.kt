package app.install

import app.results.ServiceResult

/**
 * Asks InstallReferrerEventHandler to log "bi_install_aso" once.
 */
class BiInstallAsoEvent : ServiceResult
