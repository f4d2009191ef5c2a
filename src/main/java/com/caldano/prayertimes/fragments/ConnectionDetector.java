package com.caldano.prayertimes.fragments;

/**
 * Only declared as a field type by the screens and services; connectivity is read through
 * NetworkUtil.
 */
public class ConnectionDetector {
}
