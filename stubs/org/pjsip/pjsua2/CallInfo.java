// Stand-in for org.pjsip.pjsua2.CallInfo of the PJSIP pjsua2 Java binding (no registry serves it):
// what is known of a call, here its remote URI.
package org.pjsip.pjsua2;

public class CallInfo {

    private String remoteUri;

    public String getRemoteUri() {
        return remoteUri;
    }

    public void setRemoteUri(String remoteUri) {
        this.remoteUri = remoteUri;
    }
}
