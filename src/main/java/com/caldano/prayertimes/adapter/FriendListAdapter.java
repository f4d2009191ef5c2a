/*
 * Empty class with no fields or methods, so it adds no behaviour.
 */
package com.caldano.prayertimes.adapter;

public class FriendListAdapter {
}
