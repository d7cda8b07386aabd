package app.services3

/**
 * Setup of the service graph; ServiceGraph.Factory only checks whether metrics options are given.
 */
class ServiceSetup {

    class Configuration(val metricsOptions: Any? = null)
}
