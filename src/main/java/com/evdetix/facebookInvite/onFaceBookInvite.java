/*
 * Receives the recipient ids reported for a successful game request.
 */
package com.evdetix.facebookInvite;

import java.util.List;

public interface onFaceBookInvite {
    void facebookInviteCallback(List<String> mInviSucceedList);
}
