package com.lorvono.common;

/** Whether the profile has signed out in this run of the app. */
public class LoginState {
	public static boolean loggedOut = false;
}
