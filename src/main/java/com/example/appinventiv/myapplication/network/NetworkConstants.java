/*
 * Holds the Fitbit API base URL as a shared constant.
 */
package com.example.appinventiv.myapplication.network;

public class NetworkConstants {
    public static final String BASE_URL ="https://api.fitbit.com/1/";
}
