// Stand-in for the Baidu Location SDK's BDLocationListener (no registry serves the SDK): only the members this app calls.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
