/*
 * Routes a profile request's outcome back to ProfileFetcher: onSuccess casts the result to
 * JSONObject and passes it to handleProfile, and onError passes the error to showError.
 */
package com.garvator.bluesharktv.socialize;

import com.garvator.bluesharktv.listener.DataListener;

import org.json.JSONObject;

class ProfileHandlerOne implements DataListener {
  final ProfileFetcher fetcher;

  ProfileHandlerOne(ProfileFetcher fetcher) {
    this.fetcher = fetcher;
  }

  public void onSuccess(Object result) {
    this.handleProfile((JSONObject)result);
  }

  public void onError(Throwable error) {
    this.fetcher.showError(error);
  }

  public void handleProfile(JSONObject profile) {
    this.fetcher.handleProfile(profile);
  }
}
