package com.drataro.activity.eventbus;

/**
 * Posted after the user's profile was saved.
 */
public class ProfileUpdated {
}
