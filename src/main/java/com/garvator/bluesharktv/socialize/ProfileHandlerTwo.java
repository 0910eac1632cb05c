/*
 * Finishes a profile fetch for ProfileFetchTask: the JSONObject result is stored on the owner's
 * fetcher, then refresh runs, and errors go to showError.
 */
package com.garvator.bluesharktv.socialize;

import com.garvator.bluesharktv.listener.DataListener;

import org.json.JSONObject;

class ProfileHandlerTwo implements DataListener {
  final ProfileFetcher.ProfileFetchTask owner;

  ProfileHandlerTwo(ProfileFetcher.ProfileFetchTask owner) {
    this.owner = owner;
  }

  public void onSuccess(Object result) {
    this.handleProfile((JSONObject)result);
  }

  public void onError(Throwable error) {
    this.owner.fetcher.showError(error);
  }

  public void handleProfile(JSONObject profile) {
    // The profile is assigned before refresh so the refresh sees the new data.
    this.owner.fetcher.profile = profile;
    this.owner.fetcher.refresh();
  }
}
