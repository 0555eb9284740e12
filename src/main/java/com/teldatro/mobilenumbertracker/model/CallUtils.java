package com.teldatro.mobilenumbertracker.model;

/**
 * Created by teldatro_NumberCheckerActivity; it has no members that the app calls.
 */
public class CallUtils {
}
