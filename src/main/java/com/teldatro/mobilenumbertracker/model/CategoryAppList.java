package com.teldatro.mobilenumbertracker.model;

/**
 * Element type of a Globals list; no member of it is used.
 */
public class CategoryAppList {
}
