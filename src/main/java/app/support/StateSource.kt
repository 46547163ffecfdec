package app.support

/**
 * Holds the state type that ResultUtils.defaultState names.
 */
class StateSource {
    class State
}
