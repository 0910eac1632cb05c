// Stand-in for the licence SDK's ValidParam (cnc.cad.validsdk; no registry serves it): only the members this app calls.
package cnc.cad.validsdk;

public class ValidParam {
    final String sdkName;
    final int version;
    final String appId;
    final String authKey;

    public ValidParam(String sdkName, int version, String appId, String authKey) {
        this.sdkName = sdkName;
        this.version = version;
        this.appId = appId;
        this.authKey = authKey;
    }
}
