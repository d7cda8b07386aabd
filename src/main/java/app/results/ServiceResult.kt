package app.results

/**
 * What a service listener receives (app.services3.Listener.onResult).
 */
interface ServiceResult
