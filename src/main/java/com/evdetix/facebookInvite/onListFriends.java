/*
 * Receives the single string result of a friend list request.
 */
package com.evdetix.facebookInvite;

public interface onListFriends {
    void listFriendsCall(String mfriendsList);
}
