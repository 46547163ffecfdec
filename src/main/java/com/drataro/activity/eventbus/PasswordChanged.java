package com.drataro.activity.eventbus;

/**
 * Posted after the user's password was changed.
 */
public class PasswordChanged {
}
