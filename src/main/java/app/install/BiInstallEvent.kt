package app.install

import app.results.ServiceResult

/**
 * Asks FirebaseEventHandler to log "bi_install" once.
 */
class BiInstallEvent : ServiceResult
