/*
 * Two states of the switch config, from not yet read to read.
 */
package app.config;

/**
 * Whether the SDK switch config has been read from the store yet.
 */
public enum SwitchState {
    NOT_LOADED,
    LOADED
}
